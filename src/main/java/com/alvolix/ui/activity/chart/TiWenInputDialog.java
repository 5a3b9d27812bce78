/*
 * InputDialog tied to one chart position. Confirmed text goes to LineActivity.saveRecord with that
 * position and the "tiwen" key, and cancelling saves nothing.
 */
package com.alvolix.ui.activity.chart;

import android.content.Context;

import com.alvolix.widget.InputDialog;

class TiWenInputDialog extends InputDialog {

	final LineActivity activity;
	final int position;

	TiWenInputDialog(LineActivity activity, Context context, int width,
			int height, boolean gravityCenter, int position) {
		super(context, width, height, gravityCenter);
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onInputConfirmed(String text) {
		activity.saveRecord(text, position, "tiwen");
	}

	@Override
	public void onInputCancelled() {
		// 暂不作处理
	}

}
