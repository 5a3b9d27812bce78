/*
 * Two-button dialog for PaperSelectActivity. Both buttons close it through activity.dialog, so
 * that field must refer to this instance for either button to close it.
 */
package com.alvolix.ui.activity;

import android.content.Context;

import com.alvolix.widget.DefaultDialog;

/**
 * onConfirm deletes and then closes activity.dialog. onCancel only closes it.
 */
class PaperSelectConfirmDialog extends DefaultDialog {
    final PaperSelectActivity activity;

    PaperSelectConfirmDialog(PaperSelectActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void onConfirm() {
        this.activity.deleteRecord();
        this.activity.dialog.dismiss();
    }

	@Override
	public void onCancel() {
		this.activity.dialog.dismiss();
	}
}
