/*
 * The strong-reference LRU level of BitmapMemoryCache: it sizes entries by bitmap bytes, and
 * whenever LruCache drops or replaces an entry it hands the old bitmap to the shared
 * soft-reference map.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class BitmapLruCache extends LruCache<String, Bitmap> {

	final BitmapMemoryCache memoryCache;
	
	BitmapLruCache(BitmapMemoryCache memoryCache, int maxSize) {
		super(maxSize);
		this.memoryCache = memoryCache;
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
		// 移出强引用缓存的图片转入软引用缓存
		if (oldValue != null) {
			synchronized (BitmapMemoryCache.softCache) {
				BitmapMemoryCache.softCache.put(key, new SoftReference<>(oldValue));
			}
		}
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Bytes per row times rows; for example, a 100×100 ARGB_8888 bitmap counts 400 × 100 =
		// 40000.
		return value != null ? value.getRowBytes() * value.getHeight() : 0;
	}
}
