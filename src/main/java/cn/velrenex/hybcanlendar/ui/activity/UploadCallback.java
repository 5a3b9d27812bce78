/*
 * Upload listener for images added in the post editor. Each progress report is sent to the UI
 * thread through UploadProgressRunnable. Each uploaded URL is paired with the first entry of
 * values and posted to activity.handler as message 6. Batch success and per-file failure do
 * nothing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

class UploadCallback implements ImageUploader.UploadCallback {
    final NewAddNewArticalActivity activity;

    @Override
    public void onBatchSuccess(List<String> list) {
    }

    @Override
    public void onFailure(String filePath) {
    }

    @Override
    public void onProgress(String url, int index, int total, int currentSize, int totalSize) {
        // runOnUiThread applies index, total, currentSize and totalSize to the progress dialog on
        // the UI thread.
        activity.runOnUiThread(new UploadProgressRunnable(this, index, total, currentSize, totalSize));
    }

    @Override
    public void onSuccess(String url) {
        // Message 6 carries "values[0],url", for example "a,b". PostResultHandler splits it on
        // commas.
        Message message = new Message();
        message.what = 6;
        message.obj = (new StringBuilder()).append((String)values.get(0)).append(",").append(url).toString();
        activity.handler.sendMessage(message);
    }

    UploadCallback(NewAddNewArticalActivity activity, ArrayList values) {
        this.activity = activity;
        this.values = values;
    }

    /**
     * Every success reads values.get(0), so the list must hold at least one entry.
     */
    final ArrayList values;
}
