/*
 * Click handler for the share button that shows the activity's current share dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.view.View;

class ShowShareDialogListener implements View.OnClickListener {
    private final BaseWebActivity activity;

    ShowShareDialogListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // shareDialog is assigned before this listener is attached, and show runs before
        // initWindow.
        activity.shareDialog.show();
        activity.shareDialog.initWindow();
    }
}
