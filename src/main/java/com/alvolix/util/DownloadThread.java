/*
 * Background worker for ImageLoader2.loadImage. It fetches the URL through the loader's network
 * path and posts the bitmap to an ImageLoadHandler as message 0. A null result or an exception
 * posts nothing, so the callback never fires for a failed download.
 */
package com.alvolix.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class DownloadThread extends Thread {
   final ImageLoader2 loader;
   final String url;
   final Handler handler;

   DownloadThread(ImageLoader2 loader, String url, Handler handler) {
      this.loader = loader;
      this.url = url;
      this.handler = handler;
   }

   public void run() {
      try {
         Bitmap bitmap = ImageLoader2.fetchRemoteBitmap(this.loader, this.url);
         if(bitmap != null) {
            Message msg = this.handler.obtainMessage(0, bitmap);
            this.handler.sendMessage(msg);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
