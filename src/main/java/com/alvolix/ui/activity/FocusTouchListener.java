/*
 * Turns presses on the shutter button into focus-then-capture. A down event starts autofocus. The
 * picture is then taken either on release, if focus already reported success, or by FocusCallback
 * when focus finishes after release. readyFlag marks a press in progress, and unusedFlag marks a
 * capture in progress, which blocks starting another.
 */
package com.alvolix.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class FocusTouchListener implements android.view.View.OnTouchListener {
	final AutoFCameraActivity activity;

	FocusTouchListener(AutoFCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Events not preceded by a down are ignored.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.readyFlag = true;
		} else if (!activity.readyFlag) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.takeButton.setPressed(true);
			if (activity.camera != null && !activity.unusedFlag) {
				try {
					activity.camera.autoFocus(new FocusCallback(this));
				} catch (Exception exception) {
					// Focus could not start; let the release shoot without it.
					activity.capturing = true;
					activity.cachedCamera = activity.camera;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activity.takeButton.setPressed(false);
			activity.readyFlag = false;
			// Shoot now only if focus has already succeeded or could not start. Otherwise
			// FocusCallback shoots when it reports.
			if (activity.capturing && activity.cachedCamera != null
					&& !activity.unusedFlag) {
				// Set before takePicture so later events cannot start a second capture;
				// PictureTakenCallback clears it.
				activity.unusedFlag = true;
				activity.takePicture();
			}
			break;

		default:
			break;
		}
		return true;
	}
}
