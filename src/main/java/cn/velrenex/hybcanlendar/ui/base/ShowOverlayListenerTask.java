/*
 * Runnable that shows the activity's loading overlay with only a click listener, using the
 * setLoading overload that takes no text.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.view.View;

class ShowOverlayListenerTask implements Runnable {
    private final BaseAppCompatActivity activity;
    private final View.OnClickListener listener;

    ShowOverlayListenerTask(BaseAppCompatActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        activity.setLoading(true, listener);
    }
}
