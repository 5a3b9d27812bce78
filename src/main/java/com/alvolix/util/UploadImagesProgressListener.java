/*
 * Relays byte progress for one file of a batch upload to the task's callback, together with the
 * uploader's shared pendingCount of finished files and the batch size. Sizes are cast to int.
 */
package com.alvolix.util;

import com.alibaba.sdk.android.oss.a.b;
import com.alibaba.sdk.android.oss.model.ag;

class UploadImagesProgressListener implements b<ag> {
   final UploadImagesTask task;

   UploadImagesProgressListener(UploadImagesTask task) {
      this.task = task;
   }

   public void a(ag request, long currentSize, long totalSize) {
      this.task.callback.onProgress("", (int)currentSize, (int)totalSize, this.task.uploader.pendingCount, this.task.imagePaths.size());
   }
}
