package com.alvolix.util;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.model.ag;

import java.util.ArrayList;
import java.util.UUID;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import main.java.cn.velrenex.hybcanlendar.util.DeviceIdHelper;

/**
 * Uploads each path in order. Completion is counted in the uploader's pendingCount, which this task
 * shares with its result callbacks.
 */
class UploadImagesTask implements Runnable {
   final ImageUploader uploader;
   final ArrayList imagePaths;
   final ImageUploader.UploadCallback callback;

   UploadImagesTask(ImageUploader uploader, ArrayList imagePaths, ImageUploader.UploadCallback callback) {
      this.uploader = uploader;
      this.imagePaths = imagePaths;
      this.callback = callback;
   }

   public void run() {
      // The raw list is cast to String elements, so every entry must be a String.
      for(String imagePath : (ArrayList<String>)this.imagePaths) {
         Bitmap photo = ImageUtils.decodeRotatedBitmap(imagePath, '\u02d0');
         if(photo == null) {
            // Unreadable images still count towards completion, and end the batch when last
            synchronized(this.uploader) {
               ++this.uploader.pendingCount;
               if(this.uploader.pendingCount == this.imagePaths.size() && this.callback != null) {
                  this.callback.onBatchSuccess(this.uploader.pendingUrls);
               }
            }
         } else {
            byte[] imageData = CommonUtils.compressBitmap(photo);
            String imageGuid = UUID.randomUUID().toString();
            String userId = DeviceIdHelper.getInstance(this.uploader.context).getDeviceId().toString();
            ag put = new ag("photo-bucket", "app/" + userId + "/" + imageGuid + ".jpg", imageData);
            put.a(new UploadImagesProgressListener(this));
            // This only submits the upload. pendingCount for it advances later in
            // UploadImagesResultCallback, under the same lock, possibly after this loop has ended.
            this.uploader.ossClient.a(put, new UploadImagesResultCallback(this));
         }
      }

   }
}
