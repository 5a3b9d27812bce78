/*
 * Dialog button handler for ShowWebImageActivity that closes its dialog and leaves the images as
 * they are.
 */
package com.alvolix.ui.activity;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final ShowWebImageActivity activity;

    DismissClickListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
    }
}
