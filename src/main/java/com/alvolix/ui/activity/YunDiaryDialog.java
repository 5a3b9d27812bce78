package com.alvolix.ui.activity;

import android.content.Context;

import com.alvolix.widget.DefaultDialog;

class YunDiaryDialog extends DefaultDialog {
	final YunDiaryAtivity activity;

	YunDiaryDialog(YunDiaryAtivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public void initWindow() {
		// initWindow also finishes the activity, while initViews only dismisses.
		if (activity.confirmDialog != null) {
			activity.confirmDialog.dismiss();
			activity.finish();
		}
	}
	@Override
	public void initViews() {
		if (activity.confirmDialog != null) {
			activity.confirmDialog.dismiss();
		}
	}
}
