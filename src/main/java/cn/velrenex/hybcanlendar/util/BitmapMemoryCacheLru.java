/*
 * Keeps soft references to bitmaps keyed by string and caps the map at 30 entries by evicting the
 * eldest one after each insertion.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

class BitmapMemoryCacheLru extends LinkedHashMap<String, SoftReference<Bitmap>> {

    private static final long serialVersionUID = 6040103833179403725L;

    final BitmapMemoryCache owner;

    BitmapMemoryCacheLru(BitmapMemoryCache owner, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.owner = owner;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
        // With accessOrder true, the eldest entry is the least recently accessed one. The 31st put
        // removes it, leaving 30.
        if (this.size() > 30) {
            return true;
        }
        return false;
    }

}
