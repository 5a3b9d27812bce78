/*
 * Downloads an update package on a worker thread, then acts on the result on the main thread. A
 * saved file is opened with the package installer, and a failure shows a toast. Either way the
 * service then stops for that start. Each start request gets its own thread and its own stop, so
 * starts that overlap download side by side.
 */
package main.java.cn.velrenex.hybcanlendar.util.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new app package whose address comes in the extra {@link #a} into the app's
 * download folder, then hands it to the package installer; a failed download is told in a toast.
 */
public class DownloadService extends Service {

    /** Extra: the address of the package to download. */
    public static final String a = "download_url";

    /**
     * Returns no binder, so the service is used only through start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent gives a null address instead of failing while the extra is read.
        final String url = intent == null ? null : intent.getStringExtra(a);
        // The worker posts its result through this handler, so the toast and the installer start
        // run on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks on the network; that is why it runs on its own thread.
                final File file = download(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The start id passes through so that the stop matches this request.
                        onDownloaded(file, startId);
                    }
                });
            }
        }).start();
        // If the process is killed mid-download, the service is not restarted and the download is
        // not tried again.
        return START_NOT_STICKY;
    }

    /**
     * Saves the file at the address under its own name; null when it could not be had.
     */
    File download(String url) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when external storage is not available, so the file goes
        // to internal cache instead.
        if (dir == null) {
            dir = getCacheDir();
        }
        try {
            URL address = new URL(url);
            // For example, a path "/files/app.apk" gives "app.apk"; a path "/" gives "", which
            // falls back to "update.apk".
            String name = address.getPath().substring(address.getPath().lastIndexOf('/') + 1);
            File file = new File(dir, name.length() == 0 ? "update.apk" : name);
            HttpURLConnection conn = (HttpURLConnection) address.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200 counts as a failed download.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Runs whether or not copying failed; a failure during the copy still ends in the
                // catch below and returns null.
                out.close();
                in.close();
                conn.disconnect();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    void onDownloaded(File file, int startId) {
        if (file != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Needed because the activity is started from a service, which has no task of its own.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        } else {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        }
        // Stops the service only if no later start has arrived since this one.
        stopSelf(startId);
    }
}
