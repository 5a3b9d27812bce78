/*
 * Same role as UploadProgressListener. It logs each progress step and passes the byte counts to
 * the callback given at construction, with the image counters fixed at 0 finished out of 1, as for
 * a single-image upload.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

// 上传进度通知器（实现OSS进度监听接口）
class UploadProgressNotifier implements OSSProgressCallback<PutObjectRequest> {
    // 上传进度通知器（实现OSS进度监听接口）
    final ImageUploader owner;
    final ImageUploader.UploadCallback callback;

    UploadProgressNotifier(ImageUploader uploader, ImageUploader.UploadCallback uploadCallback) {
        this.owner = uploader;
        this.callback = uploadCallback;
    }

    // 实现进度回调接口
    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // 打印当前上传进度
        Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        // 通过回调返回进度信息（已上传字节数，总字节数）
        this.callback.onProgress("", (int)currentSize, (int)totalSize,0,1);
    }
}
