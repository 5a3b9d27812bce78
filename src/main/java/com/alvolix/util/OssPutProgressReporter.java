package com.alvolix.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Same forwarding as OssPutProgressListener: each put progress event goes to the callback.
 */
class OssPutProgressReporter implements OSSProgressCallback<PutObjectRequest> {
    final ImageUploader service;
    final ImageUploader.ImageUploadCallback callback;

    OssPutProgressReporter(ImageUploader service, ImageUploader.ImageUploadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        // Narrowing to int wraps byte counts above Integer.MAX_VALUE.
        callback.onProgress("", (int) currentSize, (int) totalSize, 0, 1);
    }
}
