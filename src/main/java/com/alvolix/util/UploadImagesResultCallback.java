package com.alvolix.util;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.a.a;
import com.alibaba.sdk.android.oss.model.ag;
import com.alibaba.sdk.android.oss.model.ah;

/**
 * Every finished upload, success or failure, advances pendingCount, and onBatchSuccess fires once it
 * equals the path count. Failures add no URL, so three paths with one failure deliver two URLs.
 */
class UploadImagesResultCallback implements a<ag, ah> {
   final UploadImagesTask task;

   UploadImagesResultCallback(UploadImagesTask task) {
      this.task = task;
   }

   public void a(ag request, ah result) {
      synchronized(this.task.uploader) {
         ++this.task.uploader.pendingCount;
         this.task.uploader.pendingUrls.add(ApiPaths.IMG_HOST + request.b());
         if(this.task.uploader.pendingCount == this.task.imagePaths.size() && this.task.callback != null) {
            this.task.callback.onBatchSuccess(this.task.uploader.pendingUrls);
         }
      }

   }

   public void a(ag request, ClientException clientException, ServiceException serviceException) {
      synchronized(this.task.uploader) {
         ++this.task.uploader.pendingCount;
         if(this.task.uploader.pendingCount == this.task.imagePaths.size() && this.task.callback != null) {
            this.task.callback.onBatchSuccess(this.task.uploader.pendingUrls);
         }
      }

   }
}
