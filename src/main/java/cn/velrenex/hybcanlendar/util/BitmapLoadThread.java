/*
 * Downloads one URL through ImageLoader2.downloadBitmap on its own thread and, when the result is
 * non-null, posts it as the obj of a what-0 message to the handler; a null result or an exception
 * sends nothing.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class BitmapLoadThread extends Thread {
  private final ImageLoader2 loader;
  private final String url;
  private final Handler handler;

  BitmapLoadThread(ImageLoader2 loader, String url, Handler handler) {
    this.loader = loader;
    this.url = url;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      Bitmap bitmap = loader.downloadBitmap(url);

      if (bitmap != null) {
        Message msg = handler.obtainMessage(0, bitmap);
        handler.sendMessage(msg);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
