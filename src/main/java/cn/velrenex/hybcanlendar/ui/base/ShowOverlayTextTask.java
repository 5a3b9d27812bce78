/*
 * Runnable that shows the activity's loading overlay with a message and a click listener; both are
 * captured at construction and applied when run executes.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.view.View;

class ShowOverlayTextTask implements Runnable {
    private final BaseAppCompatActivity activity;
    private final String text;
    private final View.OnClickListener listener;

    ShowOverlayTextTask(BaseAppCompatActivity activity, String text, View.OnClickListener listener) {
        this.activity = activity;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void run() {
        activity.setLoading(true, text, listener);
    }
}
