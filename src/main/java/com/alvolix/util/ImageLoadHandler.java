/*
 * Hands the bitmap posted by DownloadThread, with its URL, to the ImageLoadCallback on the thread
 * whose Looper this handler was created on.
 */
package com.alvolix.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {
   final ImageLoader2 loader;
   final ImageLoader2.ImageLoadCallback callback;
   final String url;

   ImageLoadHandler(ImageLoader2 loader, ImageLoader2.ImageLoadCallback callback, String url) {
      this.loader = loader;
      this.callback = callback;
      this.url = url;
   }

   public void handleMessage(Message msg) {
      this.callback.onImageLoaded((Bitmap)msg.obj, this.url);
   }
}
