/*
 * Confirmation dialog for a gift exchange that wires CounselDialog's two hooks to the address
 * activity: initWindow submits the exchange and initViews dismisses the activity's dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import main.java.cn.velrenex.hybcanlendar.view.CounselDialog;

class GiftAddressConfirmDialog extends CounselDialog {

	final GiftAddressActivity activity;

	GiftAddressConfirmDialog(GiftAddressActivity activity, Context context, String needScoTxt, String nowScoTxt) {
		super(context, needScoTxt, nowScoTxt);
		this.activity = activity;
	}

	@Override
	public void initWindow() {
		activity.submitExchange();
	}

	@Override
	public void initViews() {
		activity.dialog.dismiss();
	}
}
