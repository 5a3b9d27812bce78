package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cn.velrenex.hybcanlendar.R;

final class ImageFetchThread extends Thread {
  private final String url;
  private final Handler handler;
  private final BitmapUtil.DecodeCallback callback;
  private final Context context;

  ImageFetchThread(String url, Handler handler, Context context, BitmapUtil.DecodeCallback callback) {
    this.url = url;
    this.handler = handler;
    this.context = context;
    this.callback = callback;

  }

  @Override
  public void run() {
    try {

      Bitmap bitmap = HttpImageDownloader.downloadBitmap(url);

      // On a null result or an exception the default icon goes straight to the callback on this
      // background thread, with an empty URL, bypassing the handler.
      if (bitmap != null) {
        Message msg = handler.obtainMessage(0, bitmap);
        handler.sendMessage(msg);
      } else if (null != callback) {
        callback.onBitmapLoaded(BitmapFactory.decodeResource(context.getResources(),
            R.drawable.default_icon), "");
      }
    } catch (Exception e) {
      Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
          R.drawable.default_icon); // 默认图片
      if (null != callback)
        callback.onBitmapLoaded(bmp, "");
      e.printStackTrace();
    }

  }

}
