/*
 * Static bitmap helpers: two asynchronous loaders reporting through BitmapCallback, EXIF-based
 * rotation, sampled decoding, scaling to the screen, color inversion and saving to a timestamped
 * file. loadWithCache tries a memory cache, then a disk cache, then starts RemoteImageThread,
 * whose CacheUpdateHandler delivers and stores the download. loadAsync always downloads and
 * delivers through SimpleImageHandler, with no caching. decodeRotatedBitmap chains
 * getExifRotationOrZero, decodeSampledFile and calculateInSampleSize, so a large photo is shrunk
 * before it is turned upright.
 */
package com.alvolix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.alvolix.R;
import main.java.cn.velrenex.hybcanlendar.util.BitmapMemoryCache;
import main.java.cn.velrenex.hybcanlendar.util.DiskImageCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
   public static final String PREFIX_IMG = "IMG_";
   public static final String JPG_SUFFIX = ".jpg";

   /**
    * Returns a bitmap only on a memory or disk hit, after the callback has already run
    * synchronously. A disk hit is also copied into memory. On a full miss it returns null, and the
    * callback runs later through CacheUpdateHandler. If either cache is null, nothing happens and
    * the callback never runs. Any exception delivers the default_icon resource with an empty URL
    * instead.
    */
   public static Bitmap loadWithCache(Context context, BitmapMemoryCache memoryCache, DiskImageCache diskCache, String url, ImageUtils.BitmapCallback callback) {
      Bitmap bitmap = null;
      if(memoryCache != null && diskCache != null) {
         bitmap = memoryCache.get(url);

         try {
            if(bitmap == null) {
               bitmap = diskCache.loadBitmap(url);
               if(bitmap == null) {
                  CacheUpdateHandler handler = new CacheUpdateHandler(callback, url, diskCache, memoryCache);
                  if(AppUtils.isEnabled(context)) {
                     new RemoteImageThread(url, handler, context, callback).start();
                  }
               } else {
                  callback.onBitmapLoaded(bitmap, url);
                  memoryCache.put(url, bitmap);
               }
            } else {
               callback.onBitmapLoaded(bitmap, url);
            }
         } catch (Exception e) {
            Bitmap fallback = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_icon);
            if(callback != null) {
               callback.onBitmapLoaded(fallback, "");
            }

            e.printStackTrace();
         }
      }

      return bitmap;
   }

   /**
    * Always returns null. The bitmap arrives only through the callback, after
    * RemoteImageFallbackThread posts it to SimpleImageHandler. When AppUtils.isEnabled is false,
    * no download starts.
    */
   public static Bitmap loadAsync(Context context, String url, ImageUtils.BitmapCallback callback) {
      Bitmap bitmap = null;

      try {
         if(bitmap == null) {
            SimpleImageHandler handler = new SimpleImageHandler(callback, url);
            if(AppUtils.isEnabled(context)) {
               new RemoteImageFallbackThread(url, handler, context, callback).start();
            }
         }
      } catch (Exception e) {
         bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_icon);
         if(callback != null) {
            callback.onBitmapLoaded(bitmap, "");
         }

         e.printStackTrace();
      }

      return null;
   }

   /**
    * EXIF orientations 3, 6 and 8 map to 180, 90 and 270 degrees. Any other value, the default 1
    * for a missing tag, or a read failure gives 0.
    */
   public static int getExifRotation(String path) {
      int rotation = 0;

      try {
         ExifInterface exif = new ExifInterface(path);
         switch(exif.getAttributeInt("Orientation", 1)) {
         case 3:
            rotation = 180;
            break;
         case 6:
            rotation = 90;
            break;
         case 8:
            rotation = 270;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      return rotation;
   }

   public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
      Matrix matrix = new Matrix();
      matrix.postRotate((float)degree);
      // Returns a new filtered bitmap. The source bitmap is left as it is.
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }

   public static String saveBitmapToFile(Bitmap bitmap) {
      String fullPath = ImageLoader2.fanseImageDir + File.separator + CommonUtils.getDateDirName();
      String fileName = "IMG_" + (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date()) + "_";
      FileOutputStream out = null;

      try {
         File dir = new File(fullPath);
         // mkdirs returns false when the folder already exists, so only a folder still missing
         // afterwards is logged. The save then goes on anyway.
         if(dir != null && !dir.mkdirs() && !dir.exists()) {
            DebugLog.debug("CameraSample", "failed to create directory");
         }

         // createTempFile adds random digits after the prefix, so two saves in the same second
         // still get distinct names.
         File f = File.createTempFile(fileName, ".jpg", dir);
         if(f.exists()) {
            // Removes the empty file createTempFile made. The stream below recreates it under the
            // same name.
            f.delete();
         }

         out = new FileOutputStream(f);
         bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
         out.flush();
         return f.getAbsolutePath();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         if(out != null) {
            try {
               out.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

      // Reached only after an I/O exception, so "" means the save failed.
      return "";
   }

   public static Bitmap scaleToScreen(Activity activity, Bitmap bitmap) {
      int oldWidth = bitmap.getWidth();
      int oldHeight = bitmap.getHeight();
      int newWidth = CommonUtils.getScreenWidth(activity);
      int newHeight = CommonUtils.getScreenHeight(activity);
      // Each axis is scaled on its own, so the aspect ratio is not kept. A 100x200 bitmap on a
      // 1080x1920 screen scales by 10.8 and 9.6.
      float scaleWidth = (float)newWidth / (float)oldWidth;
      float scaleHeight = (float)newHeight / (float)oldHeight;
      Matrix matrix = new Matrix();
      matrix.postScale(scaleWidth, scaleHeight);
      return Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);
   }

   public static Bitmap invertColors(Bitmap bitmap) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // Reads every pixel into one ARGB int array, row by row with a stride of width.
      int[] pixelsIn = new int[width * height];
      bitmap.getPixels(pixelsIn, 0, width, 0, 0, width, height);
      int[] pixelsOut = invertPixels(pixelsIn, width, height);
      return Bitmap.createBitmap(pixelsOut, width, height, Bitmap.Config.ARGB_8888);
   }

   // Inverts RGB and forces full alpha
   public static int[] invertPixels(int[] in, int width, int height) {
      int[] out = new int[width * height];

      for(int x = 0; x < width; ++x) {
         for(int y = 0; y < height; ++y) {
            int index = y * width + x;
            // Example: 0xFF102030 inverts to 0x00EFDFCF, and the OR restores alpha, giving
            // 0xFFEFDFCF.
            out[index] = ~in[index] | 0xff000000;
         }
      }

      return out;
   }

   /**
    * Rotation is read from EXIF before decoding. After rotating, the sampled bitmap is recycled so
    * only the upright copy remains. Returns null when the file cannot be decoded.
    */
   public static Bitmap decodeRotatedBitmap(String imagePath, int maxDimension) {
      int rotation = getExifRotationOrZero(imagePath);
      Bitmap sampledBitmap = decodeSampledFile(imagePath, maxDimension);
      if(rotation != 0 && sampledBitmap != null) {
         Matrix matrix = new Matrix();
         matrix.postRotate((float)rotation);
         Bitmap rotated = Bitmap.createBitmap(sampledBitmap, 0, 0, sampledBitmap.getWidth(), sampledBitmap.getHeight(), matrix, true);
         sampledBitmap.recycle();
         return rotated;
      } else {
         return sampledBitmap;
      }
   }

   /**
    * Same mapping as getExifRotation, but a missing tag defaults to 0 instead of 1. Either way the
    * result is no rotation.
    */
   public static int getExifRotationOrZero(String path) {
      int rotation = 0;

      try {
         ExifInterface exif = new ExifInterface(path);
         switch(exif.getAttributeInt("Orientation", 0)) {
         case 3:
            rotation = 180;
            break;
         case 6:
            rotation = 90;
            break;
         case 8:
            rotation = 270;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      return rotation;
   }

   public static Bitmap decodeSampledFile(String imagePath, int requiredSize) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      // This bounds-only pass fills outWidth and outHeight without allocating pixels.
      BitmapFactory.decodeFile(imagePath, options);
      options.inSampleSize = calculateInSampleSize(options, requiredSize);
      options.inJustDecodeBounds = false;
      return BitmapFactory.decodeFile(imagePath, options);
   }

   // Largest power of two that keeps half the width above the required size
   public static int calculateInSampleSize(BitmapFactory.Options options, int requiredSize) {
      int originalWidth = options.outWidth;

      int sampleSize = 1;
      // Only width is considered. Example: width 3000 with requiredSize 700 gives half 1500. 1500
      // > 700 gives 2, 750 > 700 gives 4, then 375 stops, so 4 is returned. A width at or below
      // requiredSize gives 1.
      if(originalWidth > requiredSize) {
         int halfWidth = originalWidth / 2;
         while(halfWidth / sampleSize > requiredSize) {
            sampleSize *= 2;
         }
      }

      return sampleSize;
   }

   public interface BitmapCallback {
      void onBitmapLoaded(Bitmap bitmap, String url);
   }
}
