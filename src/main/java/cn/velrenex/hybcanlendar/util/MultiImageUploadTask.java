/*
 * Runs a batch image upload. Each path is decoded and compressed to bytes, then put to the
 * hyb-imgs bucket under app/<device uuid>/<random uuid>.jpg; progress goes to
 * MultiImageProgressListener and completion to MultiImageResultListener. The puts start
 * asynchronously and the loop does not wait for them. Decode failures and put results all advance
 * the shared pendingCount on the owning ImageUploader, and the batch ends when the count equals
 * the number of paths. That check assumes the count and the URL list start empty for this batch.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

// 批量图片上传任务（实现Runnable接口）
class MultiImageUploadTask implements Runnable {
    // 批量图片上传任务（实现Runnable接口）
    final ImageUploader owner;
    final ArrayList imagePaths;
    final ImageUploader.UploadCallback callback;

    MultiImageUploadTask(ImageUploader uploader, ArrayList paths, ImageUploader.UploadCallback uploadCallback) {
        this.owner = uploader;
        this.imagePaths = paths;
        this.callback = uploadCallback;
    }

    @Override
    public void run() {
        // With an empty path list the loop never runs, and onBatchSuccess is never called.
        Iterator iterator = this.imagePaths.iterator();

        // 遍历图片路径列表
        while(iterator.hasNext()) {
            String imagePath = (String)iterator.next();
            //解码当前图片
            Bitmap bitmap = BitmapUtil.decodeRotatedBitmap(imagePath, 720);

            // A decode failure counts as a finished image, and ends the batch when it is the last.
            if (bitmap == null) {
                //图片解码失败，计入已处理数
                synchronized (this.owner) {
                    this.owner.pendingCount++;
                    if (this.owner.pendingCount == this.imagePaths.size() && this.callback != null) {
                        this.callback.onBatchSuccess(this.owner.pendingUrls);
                    }
                }
            } else {
                //图片解码成功
                byte[] data = ListUtil.bitmapToBytes(bitmap);
                // A random UUID per image keeps the object keys distinct within a batch and across
                // batches.
                UUID filename = UUID.randomUUID();
                DeviceIdHelper deviceHelper = DeviceIdHelper.getInstance(this.owner.context);
                UUID deviceNo = deviceHelper.getDeviceUuid();
                String deviceIdstr = deviceNo.toString();
                PutObjectRequest request = new PutObjectRequest("hyb-imgs", "app/" + deviceIdstr + "/" + filename.toString() + ".jpg", data);
                request.setProgressCallback(new MultiImageProgressListener(this));
                // All uploads are started without waiting. Their completion is detected in
                // MultiImageResultListener.
                this.owner.ossClient.asyncPutObject(request, new MultiImageResultListener(this));
            }
        }

    }
}
