/*
 * Confirmation dialog for YunDiaryAtivity whose buttons act on the dialog stored in its
 * confirmDialog field. While that field is null, neither button does anything.
 */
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
	public void onConfirm() {
		// onConfirm also finishes the activity, while onCancel only dismisses.
		if (activity.confirmDialog != null) {
			activity.confirmDialog.dismiss();
			activity.finish();
		}
	}
	@Override
	public void onCancel() {
		if (activity.confirmDialog != null) {
			activity.confirmDialog.dismiss();
		}
	}
}
