/*
 * Caches bitmaps as JPEG files under Velrenex/ImgCache on external storage, one file per URL named
 * by toCacheFileName. The lazily created singleton trims the directory once on construction.
 * loadBitmap decodes a cached file and refreshes its modification time, and saveBitmap writes a
 * new file unless free space is below 20 MB. Trimming deletes the oldest files by modification
 * time, so touching a file on each load keeps recently used images longest.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class DiskImageCache {
    private static DiskImageCache instance;
    private static final String CACHE_DIR_NAME = "Velrenex/ImgCache";
    private static final String CACHE_FILE_SUFFIX = ".cache";
    /**
     * 计算最小的可用存储空间
     */
    private static final int NUM_MEGABYTES_RESERVED_AT_ALL_COST = 20;
    private static final int START_CLEAN_NUM_MEGABYTES = 30;
    private static final int BYTES_PER_MEGABYTE = 1048576 /* 1024 * 1024 */;

    public static synchronized DiskImageCache getInstance() {

        return instance == null ? (instance = new DiskImageCache()) : instance;

    }


    private DiskImageCache() {
        String path = getCacheDirectory();
        trimCache(path);
    }

    public Bitmap loadBitmap(String url) {
        String mFilePath = getCacheDirectory() + "/" + toCacheFileName(url);
        File mFile = new File(mFilePath);
        if (mFile.exists()) {
            Bitmap bmp = BitmapFactory.decodeFile(mFilePath);

            // A file that cannot be decoded is deleted, so the next load is a plain miss instead
            // of failing again.
            if (bmp == null) {
                mFile.delete();
                return null;
            } else {

                //更新文件的修改时间
                touchFile(mFilePath);
                return bmp;
            }
        }
        return null;
    }

    public void saveBitmap(Bitmap bitmap,String url) {
        if (bitmap == null)
            return;

        // Skips saving when fewer than 20 MB are free: with 19 MB free the bitmap is dropped, and
        // with 20 MB it is written.
        if (NUM_MEGABYTES_RESERVED_AT_ALL_COST > getAvailableMegabytes()) {
            return;
        }

        String fileName = toCacheFileName(url);
        String mFilePath = getCacheDirectory();
        File mDirectory = new File(mFilePath);

        if (!mDirectory.exists()) {
            mDirectory.mkdirs();
        }

        File mFile = new File(mFilePath + "/" + fileName);
        OutputStream os = null;
        try {
            mFile.createNewFile();
            os = new FileOutputStream(mFile);
            // Quality 100 is the highest JPEG setting. Failures below are only logged, and the
            // caller gets no signal.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
        } catch (FileNotFoundException e) {
            Log.e("ImageFileCache", "FileNotFoundException");
        } catch (IOException e) {
            Log.e("ImageFileCache", "IOException");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e("ImageFileCache", "IOException");
                }
            }
        }
    }

    private boolean trimCache(String pCachePath) {

        try {
            File mDirectory = new File(pCachePath);
            File[] mFiles = mDirectory.listFiles();

            if (mFiles == null) {
                return true;
            }

            // A missing or unreadable directory has already returned true. When storage is not
            // mounted, nothing is deleted and false is returned.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return false;
            }

            int currentNumMegaBytes = 0;
            for (int i = 0; i < mFiles.length; i++) {
                if (mFiles[i].getName().contains(CACHE_FILE_SUFFIX)) {
                    // Despite its name, this sums file lengths in bytes, and only for names
                    // containing .cache.
                    currentNumMegaBytes += mFiles[i].length();
                }
            }

            // 31457280 equals 30 × BYTES_PER_MEGABYTE, so trimming starts once cache files exceed
            // 30 MB or free space drops below 20 MB.
            if (currentNumMegaBytes > 31457280
                    || NUM_MEGABYTES_RESERVED_AT_ALL_COST > getAvailableMegabytes()) {

                // Takes 40% of all listed files plus one, truncated: 10 files give (int)5.0 = 5,
                // and 3 files give (int)2.2 = 2.
                int removeFactor = (int) ((0.4 * mFiles.length) + 1);

                // Ascending order puts the oldest files first, so the loop deletes from the least
                // recently touched end. Non-cache files in that range are skipped but still count
                // toward removeFactor.
                Arrays.sort(mFiles, new LastModifiedComparator());

                for (int i = 0; i < removeFactor; i++) {
                    if (mFiles[i].getName().contains(CACHE_FILE_SUFFIX)) {
                        mFiles[i].delete();
                    }
                }
            }

            // Reports false when free space is still 30 MB or less after trimming.
            if (getAvailableMegabytes() <= START_CLEAN_NUM_MEGABYTES) {
                return false;
            }
        } catch (Exception e) {
        }

        return true;
    }


    public void touchFile(String pFileName) {
        File file = new File(pFileName);
        file.setLastModified(System.currentTimeMillis());
    }

    private int getAvailableMegabytes() {

        StatFs mStatFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double sdFreeBlocks = mStatFs.getAvailableBlocks();
        int sdBlockSize = mStatFs.getBlockSize();

        // The double avoids int overflow of blocks × block size. For example, 1,000,000 free
        // blocks of 4096 bytes give 4,096,000,000 / 1048576 = 3906 MB after truncation.
        return (int) ((sdFreeBlocks * sdBlockSize) / (double) BYTES_PER_MEGABYTE);
    }

    private String toCacheFileName(String url) {
        return ListUtil.md5(url) + CACHE_FILE_SUFFIX;
    }

    /**
     * 获取存储的根路径
     */
    private String getStorageRoot() {
        File mFile = null;
        if (Environment
                .getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            mFile = Environment.getExternalStorageDirectory();
        }
        // If external storage is not mounted, the root is "" and paths resolve under
        // "/Velrenex/ImgCache".
        return mFile != null ? mFile.toString() : "";
    }

    /**
     * 获取文件的缓存路径
     */
    private String getCacheDirectory() {
        return getStorageRoot() + "/" + CACHE_DIR_NAME;
    }

    /**
     * Sorts files oldest-first by lastModified. It casts both arguments to File, so it only suits
     * File arrays.
     */
    private class LastModifiedComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            return compareLastModified((File) o1, (File) o2);
        }

        public int compareLastModified(File file1, File file2) {
            if (file1.lastModified() > file2.lastModified()) {
                return 1;
            } else if (file1.lastModified() == file2.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }


}
