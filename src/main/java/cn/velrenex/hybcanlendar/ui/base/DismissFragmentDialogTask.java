/*
 * Runnable that dismisses a BaseHaoFragment's loading dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.app.Activity;

class DismissFragmentDialogTask implements Runnable {
    private final BaseHaoFragment fragment;

    DismissFragmentDialogTask(BaseHaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // It acts only when the fragment's context is an Activity that is not finishing; otherwise
        // run does nothing.
        if (fragment.context instanceof Activity) {
            Activity activity = (Activity) fragment.context;
            if (activity != null && !activity.isFinishing()) {
                fragment.loadingDialog.dismiss();
            }
        }
    }
}
