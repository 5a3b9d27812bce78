/*
 * Right title button for MensesAnalysis that opens AllMensesData with chart type 2, where
 * AllMensesOpenClickListener passes type 1.
 */
package com.alvolix.ui.activity.chart;

import android.content.Intent;
import android.view.View;

class MensesRecordClickListener implements View.OnClickListener {

	final MensesAnalysis activity;

	MensesRecordClickListener(MensesAnalysis activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.activity,
				AllMensesData.class).putExtra(AllMensesData.chartTypeKey, 2));
	}

}
