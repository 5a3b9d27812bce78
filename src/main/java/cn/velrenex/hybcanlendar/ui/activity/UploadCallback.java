package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

/**
 * Only single-image success and progress are acted on. Batch success and failure are ignored.
 */
class UploadCallback implements ImageUploader.UploadCallback {
    final NewAddNewArticalActivity activity;

    @Override
    public void onBatchSuccess(List<String> list) {
    }

    @Override
    public void onFailure(String s) {
    }

    @Override
    public void onProgress(String s, int i, int j, int k, int l) {
        // The dialog is a view, so the update is posted to the UI thread.
        activity.runOnUiThread(new UploadProgressRunnable(this, i, j, k, l));
    }

    @Override
    public void onSuccess(String s) {
        // Message 6 carries "values[0],s", for example "a,b". PostResultHandler splits it on
        // commas.
        Message message = new Message();
        message.what = 6;
        message.obj = (new StringBuilder()).append((String)values.get(0)).append(",").append(s).toString();
        activity.handler.sendMessage(message);
    }

    UploadCallback(NewAddNewArticalActivity activity, ArrayList values) {
        this.activity = activity;
        this.values = values;
    }

    final ArrayList values;
}
