/*
 * Forwards the byte progress of one image in a batch to the upload callback. It also passes how
 * many images of the batch have finished so far and the batch size.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

// 批量图片上传进度监听器（实现OSS进度回调接口）
class MultiImageProgressListener implements OSSProgressCallback<PutObjectRequest> {
    final MultiImageUploadTask owner;

    MultiImageProgressListener(MultiImageUploadTask task) {
        this.owner = task;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        this.owner.callback.onProgress("", (int)currentSize, (int)totalSize,this.owner.owner.pendingCount,this.owner.imagePaths.size());
    }
}
