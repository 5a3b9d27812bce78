/*
 * Click handler for AutoFCameraActivity that closes the camera screen without taking a picture.
 */
package com.alvolix.ui.activity;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
	final AutoFCameraActivity activity;

	FinishClickListener(AutoFCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
