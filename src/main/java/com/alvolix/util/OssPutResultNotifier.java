/*
 * Turns the outcome of an OSS put into an ImageUploader.UploadCallback call. Success delivers the
 * image URL built from the object key, while failure delivers the key itself and logs whatever
 * exception details are present.
 */
package com.alvolix.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

class OssPutResultNotifier implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final ImageUploader service;
    final ImageUploader.UploadCallback callback;

    OssPutResultNotifier(ImageUploader service, ImageUploader.UploadCallback callback) {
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
        // The client and service exceptions are each optional, since one or the other can describe
        // the failure, so both are null-checked before use.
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
