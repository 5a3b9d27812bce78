/*
 * Click handler that opens AllMensesData from LineActivity with chart type 1 under chartTypeKey;
 * MensesRecordClickListener passes 2 instead.
 */
package com.alvolix.ui.activity.chart;

import android.content.Intent;
import android.view.View;

class AllMensesOpenClickListener implements View.OnClickListener {

	final LineActivity activity;

	AllMensesOpenClickListener(LineActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.activity,
				AllMensesData.class).putExtra(AllMensesData.chartTypeKey, 1));
	}

}
