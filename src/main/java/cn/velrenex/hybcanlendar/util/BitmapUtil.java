/*
 * Static bitmap helpers for cache-backed and direct asynchronous loading, EXIF rotation,
 * down-sampled decoding, saving to a file, screen scaling and colour inversion. Loading checks the
 * memory cache, then the disk cache, and otherwise starts a background thread. That thread returns
 * its result through a handler that calls DecodeCallback on the handler's thread. Decoding pairs
 * calculateSampleSize with a bounds-only pass in decodeSampledBitmap, and decodeRotatedBitmap adds
 * the EXIF turn on top of that.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.util.Log;

import cn.velrenex.hybcanlendar.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 生成缩略图的工具类
 * 
 */
public class BitmapUtil {
	/**
	 * 拍照保存的图片前缀
	 */
	public static final String FILE_PREFIX = "IMG_";
	/**
	 * 拍照保存的图片后缀
	 */
	public static final String FILE_SUFFIX = ".jpg";

	/**
	 * Returns a cached bitmap at once when memory or disk has it, after also passing it to the
	 * callback. Otherwise it returns null and delivers the download later through
	 * LoadResultHandler, which also fills both caches. A missing cache argument returns null
	 * without calling the callback.
	 */
	public static Bitmap loadBitmap(final Context context,
			BitmapMemoryCache memCache, DiskImageCache diskCache,
			final String url, final DecodeCallback callback) {
		Bitmap bmp = null;
		if (memCache == null || diskCache == null) {
			return bmp;
		}
		bmp = memCache.get(url);
		try {
			if (null == bmp) {
				bmp = diskCache.loadBitmap(url); // 从SDcard上加载图片
				if (null == bmp) {
					Handler handler = new LoadResultHandler(callback, url,
							diskCache, memCache);

					// On an unsupported device no thread starts, so the callback is never called
					// for this URL.
					if (CommonUtils.isSupportedDevice(context)) {
						new ResourceLoadThread(url, handler, context, callback)
								.start();
					}
				} else {
					callback.onBitmapLoaded(bmp, url);
					// Promotes a disk hit into memory so the next call for this URL is served at
					// the first lookup.
					memCache.put(url, bmp);
				}
			} else {
				callback.onBitmapLoaded(bmp, url);

			}
		} catch (Exception e) {
			// Any exception in the lookups or the callback sends the default icon with an empty
			// path; the method still returns whatever bmp held when it failed.
			Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.default_icon); // 默认图片
			if (null != callback)
				callback.onBitmapLoaded(defaultBmp, "");
			e.printStackTrace();
		}
		return bmp;
	}

	/**
	 * 从网络上获取图片并通过回调返回
	 * 
	 * @param context
	 *            上下文
	 * @param url
	 *            图片链接
	 * @param callback
	 *            回调函数
	 * @return
	 */

	public static Bitmap loadBitmapAsync(final Context context, final String url,
			final DecodeCallback callback) {

		// bmp is never assigned, so this always returns null and the image reaches the caller only
		// through the callback. ImageFetchThread sends a success through CallbackHandler and calls
		// the callback itself with the default icon on failure.
		Bitmap bmp = null;

		try {
			/** 从网络取图片 */
			if (null == bmp) {
				Handler handler = new CallbackHandler(callback, url);
				if (CommonUtils.isSupportedDevice(context)) {
					new ImageFetchThread(url, handler, context, callback)
							.start();
				}
			}
		} catch (Exception e) {
			Bitmap defaultBmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.default_icon); // 默认图片
			if (null != callback)
				callback.onBitmapLoaded(defaultBmp, "");
			e.printStackTrace();
		}

		return bmp;
	}

	/**
	 * 读取图片旋转角度
	 * 
	 * @param imagePath
	 * @return
	 */
	public static int readExifRotation(String imagePath) {
		// A missing tag defaults to ORIENTATION_NORMAL; that case, flipped or transposed
		// orientations and an unreadable file all yield 0.
		int rotate = 0;
		try {
			int orientation = 0;
			ExifInterface exif = new ExifInterface(imagePath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return rotate;
	}

	/**
	 * 旋转图片
	 * 
	 * @param degree
	 *            旋转角度
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap srcbitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(srcbitmap, 0, 0, srcbitmap.getWidth(),
				srcbitmap.getHeight(), matrix, true);
	}

	public static String saveBitmapToFile(Bitmap bmp) {
		String filePath = ImageLoader2.fanseImageDir + File.separator
				+ ListUtil.getDateDirName();

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		String imageFileName = FILE_PREFIX + timeStamp + "_";
		File albumF = null;
		FileOutputStream outputStream = null;
		String photoPath = "";
		try {

			albumF = new File(filePath);
			// mkdirs returns false both on failure and when the folder already exists, so exists()
			// tells the two apart; a real failure surfaces as the IOException from createTempFile,
			// and "" is returned.
			if (albumF != null && (!albumF.mkdirs())) {
				if (!albumF.exists()) {
					Log.d("CameraSample", "failed to create directory");
				}
			}
			// createTempFile inserts a generated number between prefix and suffix, making the name
			// unique, and creates the empty file; that file is deleted and then recreated by the
			// stream below.
			File tmpFile = File.createTempFile(imageFileName, FILE_SUFFIX,
					albumF);
			if (tmpFile.exists()) {
				tmpFile.delete();
			}
			// 创建新的输出流写入目标文件

			outputStream = new FileOutputStream(tmpFile);
			bmp.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
			outputStream.flush();
			outputStream.close();

			photoPath = tmpFile.getAbsolutePath();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return photoPath;
	}

	/**
	 * 拉伸图片使图片的大小恰恰好能在屏幕中完整显示
	 * 
	 * @param activity
	 * @param bmp
	 * @return
	 */
	public static Bitmap scaleBitmapToScreen(Activity activity, Bitmap bmp) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int screenWidth = ListUtil.getScreenWidth(activity);
		int screenHeight = ListUtil.getScreenHeight(activity);
		Matrix matrix = new Matrix();

		// Width and height scale independently, so the aspect ratio is not kept: a 540x480 image
		// on a 1080x1920 screen scales by 2.0 horizontally and 4.0 vertically.
		matrix.postScale((float) screenWidth / w, (float) screenHeight / h);
		Bitmap newbm = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);
		return newbm;
	}

	/**
	 * 反色
	 * 
	 * @param bmp
	 * @return
	 */
	public static Bitmap invertBitmap(Bitmap bmp) {
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		Bitmap bmpRet = null;
		int[] pixArray = new int[bmpWidth * bmpHeight];

		bmp.getPixels(pixArray, 0, bmpWidth, 0, 0, bmpWidth, bmpHeight);
		pixArray = invertPixels(pixArray, bmpWidth, bmpHeight);
		bmpRet = Bitmap.createBitmap(pixArray, bmpWidth, bmpHeight,
				Bitmap.Config.ARGB_8888);

		return bmpRet;
	}

	/**
	 * 像素反色
	 * 
	 * @param pixArray
	 * @param w
	 * @param h
	 * @return
	 */
	public static int[] invertPixels(int[] pixArray, int w, int h) {
		int[] pixRet = new int[w * h];
		int alpha;

		int pix;
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < h; j++) {
				int index = j * w + i;
				pix = pixArray[index];
				// ~pix flips the alpha bits too, so alpha is forced back to opaque: 0x80336699
				// becomes 0x7FCC9966 after ~ and 0xFFCC9966 after the OR.
				alpha = 0xFF000000;
				pixRet[index] = alpha | (~pix);
			}
		}
		return pixRet;
	}

	public static interface DecodeCallback {
		void onBitmapLoaded(Bitmap bitmap, String path);
	}

	/**
	 * Doubles the sample size while half the width divided by it still exceeds reqSize, looking at
	 * width only. For outWidth 1000 and reqSize 100, half 500 gives 500, 250 and 125 at sizes 1, 2
	 * and 4, then 62 at 8, so 8 is returned. Widths at or below reqSize give 1.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options,
			int reqSize) {
		int sampleSize = 1;
		int w = options.outWidth;
		if (w > reqSize) {
			int half = (w / 2);
			while (half / sampleSize > reqSize) {
				sampleSize *= 2;
			}
		}
		return sampleSize;
	}

	public static Bitmap decodeRotatedBitmap(String file, int reqSize) {
		int degree = readExifRotationOrZero(file);
		Bitmap decodedBmp = decodeSampledBitmap(file, reqSize);
		Bitmap retBmp;
		// An EXIF turn of 0 or a failed decode skips rotation and returns the decoded bitmap as
		// is, which may be null.
		if (degree != 0 && decodedBmp != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			retBmp = Bitmap.createBitmap(decodedBmp, 0, 0,
					decodedBmp.getWidth(), decodedBmp.getHeight(), matrix, true);
			// The rotated copy is a separate bitmap, so the unrotated source is recycled to
			// release its pixels; callers only see the copy.
			decodedBmp.recycle();
		} else {
			retBmp = decodedBmp;
		}
		return retBmp;
	}

	/**
	 * Closes a decoded image's stream; a null stream or a failed close is ignored.
	 */
	public static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	public static Bitmap decodeSampledBitmap(String file, int reqSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass decodes only the bounds, filling outWidth for calculateSampleSize without
		// allocating pixels; the flag must be cleared before the second pass, which would
		// otherwise also return null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);
		options.inSampleSize = calculateSampleSize(options, reqSize);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, options);
	}

	/**
	 * Same as readExifRotation except that a missing tag defaults to ORIENTATION_UNDEFINED; since
	 * neither default matches a case, both methods return the same angles.
	 */
	public static int readExifRotationOrZero(String imagePath) {
		int rotate = 0;
		try {
			int orientation = 0;
			ExifInterface exif = new ExifInterface(imagePath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return rotate;
	}
}
