package com.alvolix.ui.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Submits directly without the intermediate notice: it dismisses the given dialog, then calls
 * submitRecord with the stored text.
 */
class PaperSelectDeleteDialogListener implements View.OnClickListener{
    final PaperSelectActivity activity;
	final AlertDialog dialog;
	final String text;

    PaperSelectDeleteDialogListener(
			PaperSelectActivity paper_record_delete_hint,
			AlertDialog deleteDialog, String text) {
        this.activity = paper_record_delete_hint;
        this.dialog = deleteDialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.submitRecord(this.text);
    }
}
