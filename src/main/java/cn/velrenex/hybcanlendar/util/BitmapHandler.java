/*
 * Runs on the looper of the thread that created it and hands the bitmap carried as each message's
 * obj to a LoadCallback, paired with the URL fixed at construction.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler {
  private final ImageLoader2 loader;
  private final String url;
  private final ImageLoader2.LoadCallback callback;

  BitmapHandler(ImageLoader2 loader, ImageLoader2.LoadCallback callback, final String url) {
    this.loader = loader;
    this.callback = callback;
    this.url = url;
  }

  @Override
  public void handleMessage(Message msg) {
    callback.onBitmapLoaded((Bitmap) msg.obj, url);

  }

}
