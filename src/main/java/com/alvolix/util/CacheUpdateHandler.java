/*
 * Delivers a bitmap downloaded off the main thread to a BitmapCallback, then stores it in the disk
 * and memory caches under its URL. ImageUtils.loadWithCache creates one on each full cache miss
 * and gives it to RemoteImageThread, which posts the bitmap as msg.obj.
 */
package com.alvolix.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import main.java.cn.velrenex.hybcanlendar.util.BitmapMemoryCache;
import main.java.cn.velrenex.hybcanlendar.util.DiskImageCache;

final class CacheUpdateHandler extends Handler {
   final ImageUtils.BitmapCallback callback;
   final String url;
   final DiskImageCache diskCache;
   final BitmapMemoryCache memoryCache;

   CacheUpdateHandler(ImageUtils.BitmapCallback callback, String url, DiskImageCache diskCache, BitmapMemoryCache memoryCache) {
      this.callback = callback;
      this.url = url;
      this.diskCache = diskCache;
      this.memoryCache = memoryCache;
   }

   public void handleMessage(Message msg) {
      // The callback runs first, even when msg.obj is null. Only a non-null bitmap is cached.
      this.callback.onBitmapLoaded((Bitmap)msg.obj, this.url);
      if((Bitmap)msg.obj != null) {
         this.diskCache.saveBitmap((Bitmap)msg.obj, this.url);
         this.memoryCache.put(this.url, (Bitmap)msg.obj);
      }

   }
}
