/*
 * Receives the completion of an OSS put request and reports it to an ImageUploader.UploadCallback.
 * On success it passes the public image URL, and on failure it passes the object key and logs the
 * details of whichever exception was supplied.
 */
package com.alvolix.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

class OssPutResultHandler implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final ImageUploader service;
    final ImageUploader.UploadCallback callback;

    OssPutResultHandler(ImageUploader service, ImageUploader.UploadCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        callback.onSuccess("http://img.app.example/" + request.getObjectKey());
        Log.d("PutObject", "UploadSuccess");
        Log.d("ETag", result.getETag());
        Log.d("RequestId", result.getRequestId());
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        callback.onFailure(request.getObjectKey());
        // Either exception may be null, depending on whether the failure was local or reported by
        // the service, so each one is checked before use.
        if (clientExcepion != null) {
            clientExcepion.printStackTrace();
        }
        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }
}
