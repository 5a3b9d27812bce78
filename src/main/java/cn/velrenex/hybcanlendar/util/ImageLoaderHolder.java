/*
 * Builds one configured Universal Image Loader on first use and exposes it through imageLoader.
 * The constructor initializes the library's global ImageLoader instance with the application
 * context, so callers of this holder share that configuration.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 圖片loader,更加節省內存
 */
public class ImageLoaderHolder {

    public ImageLoader imageLoader;

    private static ImageLoaderHolder instance;

    public static synchronized ImageLoaderHolder getInstance(Context context) {
        if (instance == null) instance = new ImageLoaderHolder(context.getApplicationContext());
        return instance;
    }

    private ImageLoaderHolder(Context context) {
        this.imageLoader = ImageLoader.getInstance();
        // Three worker threads at priority NORM_PRIORITY − 2 = 3 run the newest queued tasks first
        // (LIFO).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(3)
                .memoryCacheSize(calculateMemoryCacheSize(context))
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new WeakMemoryCache())
                .build();
        imageLoader.init(config);
    }


    private static int calculateMemoryCacheSize(Context context) {
        // Uses one sixth of the app's memory class in megabytes, converted to bytes. For example,
        // 64 gives 64 / 6 = 10 by integer division, so 10 × 1024 × 1024 = 10,485,760. Below API 5
        // a fixed 2 MB is used.
        return Build.VERSION.SDK_INT >= 5 ?
                ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 6 * 1024 * 1024 : 2 * 1024 * 1024;
    }
}
