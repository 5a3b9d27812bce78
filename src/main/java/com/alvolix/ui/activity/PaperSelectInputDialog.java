/*
 * Date-time picker for PaperSelectActivity. A chosen value is written verbatim into
 * selectTimeText, which the save callbacks later parse with parseTimeToMillis; cancelling leaves
 * the text as it was.
 */
package com.alvolix.ui.activity;

import android.content.Context;

import com.alvolix.widget.DateTimeDialog;

class PaperSelectInputDialog extends DateTimeDialog {
    final PaperSelectActivity activity;

    PaperSelectInputDialog(PaperSelectActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }


	@Override
	public void onDateTimeCancel() {}

	@Override
	public void onDateTimeSelected(String string) {
		this.activity.selectTimeText.setText(string);
	}
}
