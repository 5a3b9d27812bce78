/*
 * Relays OSS put progress to an ImageUploader.UploadCallback and writes each update to the debug
 * log.
 */
package com.alvolix.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

class OssPutProgressReporter implements OSSProgressCallback<PutObjectRequest> {
    final ImageUploader service;
    final ImageUploader.UploadCallback callback;

    OssPutProgressReporter(ImageUploader service, ImageUploader.UploadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        // Both sizes are narrowed from long to int, so values past Integer.MAX_VALUE wrap. The
        // name argument is always "", and the trailing arguments are always 0 and 1.
        callback.onProgress("", (int) currentSize, (int) totalSize, 0, 1);
    }
}
