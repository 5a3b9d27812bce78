/*
 * Background download for ImageUtils.loadAsync. It fetches the URL with HttpImageDownloader and
 * posts a non-null bitmap as message 0 to the given Handler. A null result posts nothing. If the
 * download throws, the default_icon resource goes to the callback with an empty URL, directly on
 * this worker thread and not through the Handler.
 */
package com.alvolix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.alvolix.R;
import main.java.cn.velrenex.hybcanlendar.util.HttpImageDownloader;

final class RemoteImageFallbackThread extends Thread {
   final String url;
   final Handler handler;
   final Context context;
   final ImageUtils.BitmapCallback callback;

   RemoteImageFallbackThread(String url, Handler handler, Context context, ImageUtils.BitmapCallback callback) {
      this.url = url;
      this.handler = handler;
      this.context = context;
      this.callback = callback;
   }

   public void run() {
      try {
         Bitmap downloaded = HttpImageDownloader.downloadBitmap(this.url);
         if(downloaded != null) {
            Message msg = this.handler.obtainMessage(0, downloaded);
            this.handler.sendMessage(msg);
         }
      } catch (Exception e) {
         Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_icon);
         if(this.callback != null) {
            this.callback.onBitmapLoaded(bitmap, "");
         }

         e.printStackTrace();
      }

   }
}
