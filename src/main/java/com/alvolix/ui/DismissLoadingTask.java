/*
 * Runnable posted by hideLoading that dismisses the activity's loading dialog when it runs, unless
 * the activity is already finishing at that moment.
 */
package com.alvolix.ui;

import android.app.Activity;

class DismissLoadingTask implements Runnable {

    final BaseAppCompatActivity activity;

    DismissLoadingTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.context instanceof Activity) {
            Activity currentActivity = (Activity) activity.context;
            if (currentActivity != null && !currentActivity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
