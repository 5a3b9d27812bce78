/*
 * A two-level, process-wide bitmap cache: put stores into a byte-bounded LruCache, and bitmaps
 * that leave it move into an access-ordered map of soft references that the garbage collector may
 * clear. get checks the strong level first, then the soft level, and promotes a live soft hit back
 * to the strong level. Both levels are static fields guarded by synchronizing on the map objects
 * themselves.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

/**
 * 图片二级内存缓存
 * 第一级：LruCache缓存(强引用)
 * 第二级：SoftReference软引用
 *
 */
public class BitmapMemoryCache {
	private static final int SOFT_CACHE_CAPACITY= 30; // 软引用缓存容量  
	private static LruCache<String, Bitmap> lruCache;
	static LinkedHashMap<String, SoftReference<Bitmap>> softCache;
	private static BitmapMemoryCache instance;
	/**
	 * Creates the instance lazily under the class lock; the context of the first caller decides
	 * the memory budget for the whole process.
	 */
	public static synchronized BitmapMemoryCache getInstance(Context context){
		if(instance == null){
			instance = new BitmapMemoryCache(context);
		}
		return instance;
	}
	private BitmapMemoryCache(Context context){
		//强引用缓存占应用可用内存的三分之一
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getMemoryClass is in megabytes; for example, 96 gives 96 × 1048576 / 3 = 33554432 bytes,
		// the LruCache limit as measured by BitmapLruCache.sizeOf.
		int maxMemory = (1024*1024*am.getMemoryClass())/3;
		
		lruCache = new BitmapLruCache(this,maxMemory);
		// The true flag orders entries by access instead of insertion; 30 is only the initial
		// capacity.
		softCache=new LinkedHashMap<String, SoftReference<Bitmap>>(
				SOFT_CACHE_CAPACITY, 0.75f, true){
			@Override
			public SoftReference<Bitmap> put(String key,SoftReference<Bitmap> value) {
				return super.put(key, value);
			}
		};
	}
	
	public Bitmap get(String key) {
		Bitmap bitmap;
		synchronized (lruCache) {
			bitmap=lruCache.get(key);
			if(bitmap != null){
				lruCache.remove(key);
				lruCache.put(key, bitmap);
				return bitmap;
			}
		}

		// lruCache is locked before softCache, in the order put and entryRemoved take them.
		synchronized (lruCache) {
			synchronized (softCache) {
				SoftReference<Bitmap> bitmapReference=softCache.get(key);
				// A reference whose bitmap has already been collected is removed, so the map keeps
				// no empty entries.
				if(bitmapReference != null){
					bitmap=bitmapReference.get();
					if(bitmap != null){
						lruCache.put(key, bitmap);
						softCache.remove(key);
						return bitmap;
					}else{
						softCache.remove(key);
					}
				}
			}
		}
		return null;
	}

	
	/**
	 * 将图片缓存到内存中
	 * @param key
	 * @param bitmap
	 */
	public void put(String key, Bitmap bitmap){
		if(bitmap != null){
			synchronized (lruCache) {
				lruCache.put(key, bitmap);
			}
		}
	}
	
	/**
	 * 清空软引用缓存
	 */
	public void clear(){
		// Empties only the soft level; bitmaps in the LruCache stay.
		synchronized (softCache) {
			softCache.clear();
		}
	}
	
}
