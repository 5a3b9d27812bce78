/*
 * Opens LineActivity's temperature dialog with the selected item's value and argument 1, and does
 * nothing when no item is selected or its date is empty.
 */
package com.alvolix.ui.activity.chart;

import android.text.TextUtils;
import android.view.View;

class SelectedValueClickListener implements View.OnClickListener {

	final LineActivity activity;

	SelectedValueClickListener(LineActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedItem != null && !TextUtils.isEmpty(activity.selectedItem.date)) {
			activity.showTemperatureDialog(activity.selectedItem.value, 1);
		}
	}

}
