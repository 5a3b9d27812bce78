/*
 * Dialog button listener used with ShowWebImageActivity whose click just dismisses the dialog,
 * leaving the image list unchanged.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    ShowWebImageActivity activity;

    DismissDialogListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
