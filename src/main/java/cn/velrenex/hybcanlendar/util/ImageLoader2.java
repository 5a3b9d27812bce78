/*
 * Loads images by URL through a single shared instance, using a folder on external storage as its
 * working cache. loadBitmap checks for a file named after the URL. On a hit it decodes and reports
 * synchronously. On a miss it starts a BitmapLoadThread, which calls downloadBitmap and hands the
 * result to a BitmapHandler that invokes the callback on the handler's thread. downloadBitmap
 * decodes a down-sampled bitmap and writes it to that folder for later hits.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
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

/**
 * 图片异步加载工具类
 * 
 */
public class ImageLoader2 {

	public interface LoadCallback {
		/**
		 * 图片加载完成时回调
		 * 
		 * @param bitmap
		 *            加载的图片
		 * @param url
		 *            加载图片对应的URL
		 */
		public void onBitmapLoaded(Bitmap bitmap, String url);
	}

	/**
	 * 图像缓存
	 */
	private LruCache<String, Bitmap> memoryCache;

	/**
	 * Always the application context, as set through getInstance.
	 */
	private Context context;

	private static ImageLoader2 instance;

	/**
	 * 系统SDcard的根目录
	 */
	public static String externalRoot = null;

	/**
	 * APP主目录
	 */
	public static String appDir = null;
	/**
	 * 下载保存图片的路径
	 */
	public static String imageDir = null;

	/**
	 * 保存图片文件的路径
	 */
	public static String fanseImageDir = null;

	/**
	 * APP下载的dat资源路径
	 */
	public static String dataDir = null;

	/**
	 * 语音内容存储的路径
	 */
	public static String voiceDir = null;
	
	static {
		// The directory paths stay null when external storage is not mounted; loadBitmap and
		// downloadBitmap then skip the disk cache.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			externalRoot = Environment.getExternalStorageDirectory().toString();
			appDir = externalRoot + "/ExampleApp/";
			imageDir = appDir + "image/";
			fanseImageDir = appDir + "fanse/image";
			dataDir = appDir + "data/";
			voiceDir = appDir + "voice/";
		}
	}
	private ImageLoader2(Context context) {
		this.context = context;

		int memClass = ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}

	/**
	 * 清空图像缓存
	 */
	public void clearCache() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	/**
	 * Stores the application context, so the singleton keeps no reference to a caller's Activity;
	 * synchronized so that concurrent first calls build only one instance.
	 */
	public synchronized static ImageLoader2 getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader2(context.getApplicationContext());
		}

		return instance;
	}

	/**
	 * 异步加载图片
	 * 
	 * @param url
	 * @param callback
	 * @return
	 */
	public Bitmap loadBitmap(final String url, final LoadCallback callback) {
		// An empty or null URL returns null with no callback. A disk hit is decoded on the calling
		// thread, passed to the callback and returned, and may be null if decoding fails. A miss
		// returns null; with no network nothing starts, so the callback never fires.
		Bitmap bitmap = null;

		if (!TextUtils.isEmpty(url)) {
			if (imageDir != null && isCachedOnDisk(url)) {
				bitmap = loadFromDisk(url); // 从SD卡读取
				callback.onBitmapLoaded(bitmap, url);

			} else {
				final Handler handler = new BitmapHandler(this, callback, url);

				if (ListUtil.isNetworkAvailable(context)) {
					new BitmapLoadThread(this, url, handler).start();
				}
			}
		}

		return bitmap;
	}

	Bitmap downloadBitmap(String path) {
		Bitmap bitmap = null;

		if (path != null) {
			InputStream is = null;
			ByteArrayOutputStream bos = null;
			try {
				URL url = new URL(path);
				is = (InputStream) url.getContent();
				BufferedInputStream bis = new BufferedInputStream(is, 1024 * 4);
				bos = new ByteArrayOutputStream();
				int len;
				byte[] buffer = new byte[1024];
				while ((len = bis.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
				bos.close();
				bis.close();
			} catch (MalformedURLException ex) {
				ex.printStackTrace();
				// A malformed or unreadable URL yields null, so BitmapLoadThread sends no message.
				return bitmap;
			} catch (IOException ex) {
				ex.printStackTrace();
				return bitmap;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			if (null != bos) {
				byte[] buf2 = bos.toByteArray();
				int bitmapHeight;

				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(buf2, 0, buf2.length,
						option);

				option.inJustDecodeBounds = false;
				bitmapHeight = option.outHeight;
				// The sample size is height / 60, clamped to 1..3: height 150 gives 2, 50 gives 0
				// and becomes 1, and 400 gives 6 and becomes 3.
				int scaleTime = (int) ((float) bitmapHeight / 60);

				if (scaleTime <= 0) {
					scaleTime = 1;
				} else if (scaleTime > 3) {
					scaleTime = 3;
				}
				option.inSampleSize = scaleTime;

				try {
					bitmap = BitmapFactory.decodeByteArray(buf2, 0, buf2.length,
							option);
					if (imageDir != null) {
						// The disk copy is the sampled bitmap re-encoded as PNG, not the
						// downloaded bytes.
						saveToDisk(bitmap, path);
					}
				} catch (OutOfMemoryError e) {
					/** 防止内存溢出 **/
					System.gc();
					// An out-of-memory decode is reported as null instead of ending the download
					// thread with an error.
					bitmap = null;

				}
			}
		}

		return bitmap;
	}



	private boolean isCachedOnDisk(String url) {
		String filename = toCacheFileName(url);
		return new File(imageDir + filename).exists();
	}

	/**
	 * 将图片的URL转化成文件名
	 * 
	 * @param url
	 * @return
	 */
	private static String toCacheFileName(String url) {
		// Lowercases and then strips slashes, question marks, dots and colons, so A/b.PNG?x:1
		// becomes abpngx1; URLs that differ only by case or by these characters share one file.
		return url.toLowerCase().replace("/", "").replace("?", "")
				.replace(".", "").replace(":", "")
				.replaceAll("(\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp|\\.ico)", "");
	}

	private Bitmap loadFromDisk(String path) {
		String filename = toCacheFileName(path);
		return BitmapFactory.decodeFile(imageDir + filename);
	}

	private void saveToDisk(Bitmap bitmap, String path) {
		if (bitmap != null) {
			File folder = new File(imageDir);
			if (!folder.exists())
				folder.mkdirs();

			String filename = toCacheFileName(path);
			File file = new File(imageDir + filename);
			// An existing file is never overwritten, so the first saved copy for a URL is kept.
			if (!file.exists()) {
				FileOutputStream os = null;
				try {
					os = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

}
