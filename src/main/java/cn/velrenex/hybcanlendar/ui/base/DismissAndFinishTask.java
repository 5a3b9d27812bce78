/*
 * Runnable that dismisses the activity's loading dialog and then finishes the activity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.app.Activity;

class DismissAndFinishTask implements Runnable {
    private final BaseAppCompatActivity activity;

    DismissAndFinishTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is dismissed only while the context is an Activity that is not finishing;
        // finish runs in every case.
        if (activity.context instanceof Activity) {
            Activity hostActivity = (Activity) activity.context;
            if (hostActivity != null && !hostActivity.isFinishing()) {
                activity.loadingDialog.dismiss();
            }
        }
        activity.finish();
    }
}
