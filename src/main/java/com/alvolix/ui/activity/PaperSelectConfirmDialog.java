package com.alvolix.ui.activity;

import android.content.Context;

import com.alvolix.widget.DefaultDialog;

/**
 * initWindow deletes and then closes activity.dialog. initViews only closes it.
 */
class PaperSelectConfirmDialog extends DefaultDialog {
    final PaperSelectActivity activity;

    PaperSelectConfirmDialog(PaperSelectActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public void initWindow() {
        this.activity.deleteRecord();
        this.activity.dialog.dismiss();
    }

	@Override
	public void initViews() {
		this.activity.dialog.dismiss();
	}
}
