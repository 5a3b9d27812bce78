/*
 * Singleton image loader that serves a URL from an on-disk file cache or, on a miss, downloads it
 * on a DownloadThread and delivers it through ImageLoadHandler. The static initializer sets the
 * app directories under external storage only when it is mounted. Otherwise imageDir stays null
 * and cache reads and writes are both skipped. A disk hit is decoded and delivered synchronously,
 * and also returned. A download returns null at once and is delivered later, after being
 * downsampled and saved into imageDir as PNG.
 */
package com.alvolix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageLoader2 {
   /**
    * These stay null when external storage is not mounted at class load. A null imageDir disables
    * the file cache.
    */
   public static String storageRoot = null;
   public static String appDir = null;
   public static String fanseImageDir = null;
   public static String imageDir = null;
   public static String dataDir = null;
   public static String voiceDir = null;
   private static ImageLoader2 instance;
   private LruCache<String, Bitmap> memoryCache;
   private Context context;

   private ImageLoader2(Context context) {
      this.context = context;
      ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
      int maxMemory = activityManager.getMemoryClass();
   }

   // Lets the download thread reach the private network loader.
   static Bitmap fetchRemoteBitmap(ImageLoader2 loader, String url) {
      return loader.downloadBitmap(url);
   }

   public void clearCache() {
      if(this.memoryCache != null) {
         this.memoryCache.evictAll();
      }
   }

   /**
    * Synchronized lazy creation. The singleton keeps the application context rather than the
    * caller's context.
    */
   public static synchronized ImageLoader2 getInstance(Context context) {
      if(instance == null) {
         instance = new ImageLoader2(context.getApplicationContext());
      }

      return instance;
   }

   /**
    * Returns a bitmap only on a disk hit, and the callback has already run on the calling thread
    * by then. Otherwise it returns null and the callback runs later, or never if the download
    * fails or AppUtils.isEnabled is false. A null or empty url returns null without any callback.
    */
   public Bitmap loadImage(String url, ImageLoadCallback callback) {
      Bitmap bitmap = null;
      if(!TextUtils.isEmpty(url)) {
         if(imageDir != null && this.isCached(url)) {
            bitmap = this.loadCachedBitmap(url);
            callback.onImageLoaded(bitmap, url);
         } else {
            ImageLoadHandler handler = new ImageLoadHandler(this, callback, url);
            if(AppUtils.isEnabled(this.context)) {
               new DownloadThread(this, url, handler).start();
            }
         }
      }

      return bitmap;
   }

   /**
    * Runs on DownloadThread. Returns null on a malformed URL, an IOException or an
    * OutOfMemoryError.
    */
   private Bitmap downloadBitmap(String imageUri) {
      Bitmap bitmap = null;
      if(imageUri != null) {
         ByteArrayOutputStream arrayOutputStream = null;
         BufferedInputStream bin = null;

         try {
            URL url = new URL(imageUri);
            InputStream in = (InputStream)url.getContent();
            bin = new BufferedInputStream(in, 4096);
            arrayOutputStream = new ByteArrayOutputStream();
            byte[] buf = new byte['Ѐ'];

            int length;
            // The whole response is buffered in memory so it can be decoded twice: once for
            // bounds, once for pixels.
            while((length = bin.read(buf)) != -1) {
               arrayOutputStream.write(buf, 0, length);
            }

            arrayOutputStream.close();
         } catch (MalformedURLException e) {
            e.printStackTrace();
            return bitmap;
         } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
         } finally {
            if(bin != null) {
               try {
                  bin.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }

         if(arrayOutputStream != null) {
            byte[] data = arrayOutputStream.toByteArray();
            BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
            bitmapOption.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            BitmapFactory.decodeByteArray(data, 0, data.length, bitmapOption);
            bitmapOption.inJustDecodeBounds = false;
            // Downsample by height, clamped to 1..3
            int sampleSize = (int)((float)bitmapOption.outHeight / 60.0F);
            // Examples: height 200 gives 200/60 = 3.33, truncated to 3. Height 50 gives 0, raised
            // to 1. Height 500 gives 8, capped at 3.
            if(sampleSize <= 0) {
               sampleSize = 1;
            } else if(sampleSize > 3) {
               sampleSize = 3;
            }

            bitmapOption.inSampleSize = sampleSize;

            try {
               bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, bitmapOption);
               // Saving right after decoding makes the next loadImage for this URL a disk hit.
               if(imageDir != null) {
                  this.saveBitmap(bitmap, imageUri);
               }
            } catch (OutOfMemoryError e) {
               // A memory failure yields null, which DownloadThread then does not post.
               System.gc();
               bitmap = null;
            }
         }
      }

      return bitmap;
   }

   private boolean isCached(String imageUri) {
      // The existence of the derived file is the only cache check. Entries never expire.
      String filename = toCacheFileName(imageUri);
      File file = new File(imageDir + filename);
      return file.exists();
   }

   // Builds a flat file name from the URL by stripping separators and image extensions
   private static String toCacheFileName(String text) {
      text = text.toLowerCase();
      text = text.replace("/", "");
      text = text.replace("?", "");
      text = text.replace(".", "");
      text = text.replace(":", "");
      text = text.replaceAll("(\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp|\\.ico)", "");
      return text;
   }

   private Bitmap loadCachedBitmap(String imageUri) {
      String filename = toCacheFileName(imageUri);
      // decodeFile returns null when the file cannot be decoded.
      return BitmapFactory.decodeFile(imageDir + filename);
   }

   private void saveBitmap(Bitmap bitmap, String imageUri) {
      if(bitmap != null) {
         String dir = imageDir;
         File folder = new File(dir);
         if(!folder.exists()) {
            folder.mkdirs();
         }

         String filename = toCacheFileName(imageUri);
         File file = new File(dir + filename);
         // An existing file is never overwritten, so the first copy saved for a URL is kept.
         if(!file.exists()) {
            try {
               FileOutputStream stream = new FileOutputStream(file);
               try {
                  // PNG is lossless and ignores the quality argument.
                  bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
               } finally {
                  stream.close();
               }
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

   }

   static {
      // "mounted" is the value of Environment.MEDIA_MOUNTED.
      if(Environment.getExternalStorageState().equals("mounted")) {
         storageRoot = Environment.getExternalStorageDirectory().toString();
         appDir = storageRoot + "/PhotoApp/";
         imageDir = appDir + "image/";
         // Unlike the other directories, this one has no trailing slash.
         // ImageUtils.saveBitmapToFile adds a separator itself.
         fanseImageDir = appDir + "fanse/image";
         dataDir = appDir + "data/";
         voiceDir = appDir + "voice/";
      }

   }

   public interface ImageLoadCallback {
      void onImageLoaded(Bitmap bitmap, String url);
   }
}
