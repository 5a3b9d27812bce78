/*
 * Completion handler for a single-image put started by SingleImageUploadTask. On success the
 * callback receives the public URL, made of ApiPaths.IMG_HOST followed by the object key, and the
 * ETag and request id are logged. On failure the callback receives the object key, and any client
 * or service exception details are logged.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alvolix.util.ApiPaths;

// 单张图片上传结果监听器（实现OSS上传结果回调接口）
class SingleImageResultListener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    // 单张图片上传结果监听器（实现OSS上传结果回调接口）
    final SingleImageUploadTask owner;

    SingleImageResultListener(SingleImageUploadTask task) {
        this.owner = task;
    }

    // 上传成功回调
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The object key has the form app/<device uuid>/<random uuid>.jpg, as set by
        // SingleImageUploadTask, so the URL ends in that path.
        this.owner.callback.onSuccess(ApiPaths.IMG_HOST + request.getObjectKey());
        // 打印成功日志和服务器返回信息
        Log.d("PutObject", "UploadSuccess");
        Log.d("ETag", result.getETag());
        Log.d("RequestId", result.getRequestId());
    }

    // 上传失败回调
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 通过回调接口返回失败信息（图片对象名）
        this.owner.callback.onFailure(request.getObjectKey());
        // 打印客户端异常信息
        if (clientException != null) {
            clientException.printStackTrace();
        }

        // 打印服务端异常详细信息
        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }

    }
}
