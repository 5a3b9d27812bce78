/*
 * Handles the button on the notice built by PaperSelectDeleteHintClickListener. It closes that
 * notice, then submits the hint listener's stored text through that listener's activity's
 * submitRecord.
 */
package com.alvolix.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class PaperSelectDeleteConfirmListener implements View.OnClickListener{
	final PaperSelectDeleteHintClickListener hintListener;
	final AlertDialog dialog;
    PaperSelectDeleteConfirmListener(PaperSelectDeleteHintClickListener hintListener, AlertDialog dialog) {
        this.hintListener = hintListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.hintListener.activity.submitRecord(this.hintListener.text);
    }
}
