/*
 * Passes the bitmap carried as each message's obj to a DecodeCallback on the handler's looper
 * thread, together with the URL captured when the handler was built.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
  private final String url;
  private final BitmapUtil.DecodeCallback callback;

  CallbackHandler(BitmapUtil.DecodeCallback callback, final String url) {
    this.callback = callback;
    this.url = url;
  }

  @Override
  public void handleMessage(Message msg) {
    callback.onBitmapLoaded((Bitmap) msg.obj, url);

  }

}
