/*
 * Completion handler for a single put whose callback is passed in directly. On success the
 * callback receives ApiPaths.IMG_HOST followed by the object key as the image URL, and the ETag
 * and request id are logged. On failure the callback receives the object key, and any client or
 * service exception is logged. The callback always runs first, before any logging.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alvolix.util.ApiPaths;

//上传结果处理器（实现OSS上传完成回调接口）
class UploadResultHandler implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    //上传结果处理器（实现OSS上传完成回调接口）
    final ImageUploader owner;
    final ImageUploader.UploadCallback callback;

    UploadResultHandler(ImageUploader uploader, ImageUploader.UploadCallback uploadCallback) {
        this.owner = uploader;
        this.callback = uploadCallback;
    }

    //实现上传成功回调
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // 通过回调返回成功结果（拼接后的图片URL）
        this.callback.onSuccess(ApiPaths.IMG_HOST + request.getObjectKey());
        //打印成功日志
        Log.d("PutObject", "UploadSuccess");
        // The ETag and request id let an upload be matched against the storage service's own
        // records.
        Log.d("ETag", result.getETag());
        Log.d("RequestId", result.getRequestId());
    }

    // 实现上传失败回调
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        //通过回调返回失败信息（图片对象名）
        this.callback.onFailure(request.getObjectKey());
        // 打印客户端异常信息
        if (clientException != null) {
            clientException.printStackTrace();
        }

        //打印服务端异常信息
        if (serviceException != null) {
            // The service error code, request id, host id and raw message are each logged under
            // their own tag.
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }

    }
}
