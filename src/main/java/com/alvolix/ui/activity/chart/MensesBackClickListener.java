/*
 * Left title button for MensesAnalysis. While MensesAnalyFragment.landscape is set it clears the
 * flag and requests portrait; otherwise it finishes the activity, matching the back-key rule in
 * onKeyDown.
 */
package com.alvolix.ui.activity.chart;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.alvolix.ui.fragment.MensesAnalyFragment;

class MensesBackClickListener implements View.OnClickListener {

	final MensesAnalysis activity;

	MensesBackClickListener(MensesAnalysis activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MensesAnalyFragment.landscape) {
			MensesAnalyFragment.landscape = false;
			activity.activity
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			activity.activity.finish();
		}
	}

}
