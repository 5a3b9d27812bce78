/*
 * Runnable that dismisses the activity's loading dialog and leaves the activity open.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.app.Activity;

class DismissDialogTask implements Runnable {
    private final BaseAppCompatActivity activity;

    DismissDialogTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // It does nothing when the context is not an Activity or is already finishing, so no
        // dismiss is attempted on a closing window.
        if (activity.context instanceof Activity) {
            Activity hostActivity = (Activity) activity.context;
            if (hostActivity != null && !hostActivity.isFinishing()) {
                activity.loadingDialog.dismiss();
            }
        }
    }
}
