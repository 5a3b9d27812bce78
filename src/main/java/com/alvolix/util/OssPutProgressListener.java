/*
 * Forwards OSS upload progress for a PutObjectRequest to an ImageUploader.UploadCallback and logs
 * each update.
 */
package com.alvolix.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

class OssPutProgressListener implements OSSProgressCallback<PutObjectRequest> {
    final ImageUploader service;
    final ImageUploader.UploadCallback callback;

    OssPutProgressListener(ImageUploader service, ImageUploader.UploadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        // Sizes are cast from long to int, so values above Integer.MAX_VALUE wrap. The file name
        // passed is always empty, and the last two arguments are always 0 and 1.
        callback.onProgress("", (int)currentSize, (int)totalSize, 0, 1);
    }
}
