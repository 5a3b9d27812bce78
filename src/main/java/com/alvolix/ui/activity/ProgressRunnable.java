/*
 * Runs on the UI thread after one picture upload fails: it counts the upload without adding a url,
 * and saves the diary once every selected picture has been counted.
 */
package com.alvolix.ui.activity;

class ProgressRunnable implements Runnable {
	final VoiceResultListener listener;

	ProgressRunnable(VoiceResultListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.activity.uploadedCount++;
		if (listener.activity.uploadedCount == listener.activity.selectedPics.size()) {
			listener.activity.saveDiary();
		}
	}
}
