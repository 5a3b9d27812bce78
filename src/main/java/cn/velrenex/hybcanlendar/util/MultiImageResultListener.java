/*
 * Completion handler for each image put in a batch upload. Success and failure both raise the
 * finished count shared on the ImageUploader; success also appends the image host prefix plus the
 * object key to the shared URL list. When the count reaches the batch size, the callback gets
 * onBatchSuccess with whichever URLs succeeded, so a batch with failures still ends through
 * onBatchSuccess.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alvolix.util.ApiPaths;

// 批量图片上传结果监听器（实现OSS上传结果回调接口）
class MultiImageResultListener implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    // 批量图片上传结果监听器（实现OSS上传结果回调接口）
    final MultiImageUploadTask owner;

    MultiImageResultListener(MultiImageUploadTask task) {
        this.owner = task;
    }

    // 上传成功回调
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The puts end on several threads; the count, the list and the end check share one lock.
        synchronized (this.owner.owner) {
            // 增加已处理的计数
            this.owner.owner.pendingCount++;
            // 将成功上传的图片URL添加到结果列表
            this.owner.owner.pendingUrls.add(ApiPaths.IMG_HOST + request.getObjectKey());
            // 检查是否所有图片都已处理完成
            if (this.owner.owner.pendingCount == this.owner.imagePaths.size()) {
                // 所有图片处理完成，通过回调返回所有成功上传的URL列表
                if (this.owner.callback != null) {
                    // Example: with three images and one failed put, the count reaches 3 on the
                    // last finish and the list handed over holds two URLs.
                    this.owner.callback.onBatchSuccess(this.owner.owner.pendingUrls);
                }
            }
        }
    }

    // 上传失败回调
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Failure takes the same lock, so its count update and end check cannot interleave with a
        // success.
        synchronized (this.owner.owner) {
            // 增加已处理的计数（失败也计入总数）
            this.owner.owner.pendingCount++;
            // 检查是否所有图片都已处理完成
            if (this.owner.owner.pendingCount == this.owner.imagePaths.size()) {
                // 所有图片处理完成，通过回调返回已成功上传的URL列表
                if (this.owner.callback != null) {
                    this.owner.callback.onBatchSuccess(this.owner.owner.pendingUrls);
                }
            }
        }
    }
}
