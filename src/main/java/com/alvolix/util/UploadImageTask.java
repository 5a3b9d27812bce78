/*
 * Uploads one photo to the "photo-bucket" bucket through the uploader's ossClient. It decodes the
 * file downsampled and upright, compresses it, and submits it under app/<device id>/<random
 * UUID>.jpg. Progress goes to UploadProgressListener and the outcome to UploadResultCallback, and
 * both report to the same UploadCallback. A file that cannot be decoded reports "图片错误!" through
 * onFailure, and nothing is uploaded.
 */
package com.alvolix.util;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.model.ag;

import java.util.UUID;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import main.java.cn.velrenex.hybcanlendar.util.DeviceIdHelper;

class UploadImageTask implements Runnable {
   final ImageUploader uploader;
   final String path;
   final ImageUploader.UploadCallback callback;

   UploadImageTask(ImageUploader uploader, String path, ImageUploader.UploadCallback callback) {
      this.uploader = uploader;
      this.path = path;
      this.callback = callback;
   }

   public void run() {
      Bitmap photo = ImageUtils.decodeRotatedBitmap(this.path, '\u02d0');
      if(photo == null) {
         if(this.callback != null) {
            this.callback.onFailure("图片错误!");
         }
      } else {
         byte[] imageData = CommonUtils.compressBitmap(photo);
         String imageGuid = UUID.randomUUID().toString();
         String userId = DeviceIdHelper.getInstance(this.uploader.context).getDeviceId().toString();
         // A fresh UUID per upload gives each image its own name under the device's folder, so
         // repeat uploads of one file do not overwrite earlier ones.
         ag put = new ag("photo-bucket", "app/" + userId + "/" + imageGuid + ".jpg", imageData);
         put.a(new UploadProgressListener(this));
         this.uploader.ossClient.a(put, new UploadResultCallback(this));
      }

   }
}
