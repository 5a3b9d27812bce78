package com.alvolix.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread that called loadWithCache. The callback runs first, and then only non-null
 * bitmaps are written to both caches.
 */
final class CacheUpdateHandler extends Handler {
   final ImageUtils.BitmapCallback callback;
   final String url;
   final ImageFileCache diskCache;
   final ImageMemoryCache memoryCache;

   CacheUpdateHandler(ImageUtils.BitmapCallback callback, String url, ImageFileCache diskCache, ImageMemoryCache memoryCache) {
      this.callback = callback;
      this.url = url;
      this.diskCache = diskCache;
      this.memoryCache = memoryCache;
   }

   public void handleMessage(Message msg) {
      this.callback.onBitmapLoaded((Bitmap)msg.obj, this.url);
      if((Bitmap)msg.obj != null) {
         this.diskCache.save((Bitmap)msg.obj, this.url);
         this.memoryCache.put(this.url, (Bitmap)msg.obj);
      }

   }
}
