/*
 * Passes a bitmap posted by RemoteImageFallbackThread, with its URL, to the BitmapCallback on this
 * handler's Looper thread, with no caching.
 */
package com.alvolix.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class SimpleImageHandler extends Handler {
   final ImageUtils.BitmapCallback callback;
   final String url;

   SimpleImageHandler(ImageUtils.BitmapCallback callback, String url) {
      this.callback = callback;
      this.url = url;
   }

   public void handleMessage(Message msg) {
      this.callback.onBitmapLoaded((Bitmap)msg.obj, this.url);
   }
}
