/*
 * Uploads one image. It decodes the path, compresses the result to bytes and starts an
 * asynchronous put to the hyb-imgs bucket through the owning ImageUploader's OSS client.
 * SingleImageProgressListener and SingleImageResultListener are wired to the same callback, and
 * run returns as soon as the put has started.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.UUID;

//单张图片上传任务（实现Runnable接口）
class SingleImageUploadTask implements Runnable {
    //单张图片上传任务（实现Runnable接口）
    final ImageUploader owner;
    final String imagePath;
    final ImageUploader.UploadCallback callback;

    SingleImageUploadTask(ImageUploader uploader, String path, ImageUploader.UploadCallback uploadCallback) {
        this.owner = uploader;
        this.imagePath = path;
        this.callback = uploadCallback;
    }

    @Override
    public void run() {
        //解码图片
        Bitmap bitmap = BitmapUtil.decodeRotatedBitmap(this.imagePath, 720);

        if (bitmap == null) {
            //图片解码失败，回调失败通知
            if (this.callback != null) {
                // A decode failure reports a fixed message rather than an object key. The argument
                // to onFailure is therefore not always a key.
                this.callback.onFailure("图片错误!");
            }

        } else {
            //图片解码成功，转换为字节数组
            byte[] data = ListUtil.bitmapToBytes(bitmap);
            UUID filename = UUID.randomUUID();
            DeviceIdHelper deviceHelper = DeviceIdHelper.getInstance(this.owner.context);
            UUID deviceNo = deviceHelper.getDeviceUuid();
            String deviceIdstr = deviceNo.toString();
            PutObjectRequest request = new PutObjectRequest("hyb-imgs", "app/" + deviceIdstr + "/" + filename.toString() + ".jpg", data);
            request.setProgressCallback(new SingleImageProgressListener(this));
            this.owner.ossClient.asyncPutObject(request, new SingleImageResultListener(this));
        }

    }
}
