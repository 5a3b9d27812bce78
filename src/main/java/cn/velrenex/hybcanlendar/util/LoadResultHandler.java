/*
 * Receives a downloaded bitmap as a message obj on the handler's thread and reports it to the
 * DecodeCallback with its URL. Then, only when the bitmap is non-null, it stores it in the disk
 * cache and the memory cache under that URL.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class LoadResultHandler extends Handler {
  private final DiskImageCache diskCache;
  private final String url;
  private final BitmapUtil.DecodeCallback callback;
  private final BitmapMemoryCache memCache;

  LoadResultHandler(BitmapUtil.DecodeCallback callback, final String url,
      DiskImageCache diskCache, BitmapMemoryCache memCache) {
    this.callback = callback;
    this.url = url;
    this.diskCache = diskCache;
    this.memCache = memCache;

  }

  @Override
  public void handleMessage(Message msg) {
    callback.onBitmapLoaded((Bitmap) msg.obj, url);

    if ((Bitmap) msg.obj != null) { // 保存在内存 和 sdcard
      diskCache.saveBitmap((Bitmap) msg.obj, url);
      memCache.put(url, (Bitmap) msg.obj);

    }

  }

}
