/*
 * Logs and relays byte progress of a single-image upload to the task's callback, always reported
 * as file 0 of 1. Long sizes are cast to int.
 */
package com.alvolix.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.a.b;
import com.alibaba.sdk.android.oss.model.ag;

class UploadProgressListener implements b<ag> {
   final UploadImageTask task;

   UploadProgressListener(UploadImageTask task) {
      this.task = task;
   }

   public void a(ag request, long currentSize, long totalSize) {
      Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
      this.task.callback.onProgress("", (int)currentSize, (int)totalSize, 0, 1);
   }
}
