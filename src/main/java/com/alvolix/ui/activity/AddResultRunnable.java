/*
 * Runs on the UI thread after one picture upload succeeds: it stores the returned url, counts the
 * upload, and saves the diary once every selected picture has been counted.
 */
package com.alvolix.ui.activity;

class AddResultRunnable implements Runnable {
	final VoiceResultListener listener;
	final String text;

	AddResultRunnable(VoiceResultListener listener, String text) {
		this.listener = listener;
		this.text = text;
	}
	@Override
	public void run() {
		listener.activity.uploadedCount++;
		listener.activity.uploadedImages.add(text);
		if (listener.activity.uploadedCount == listener.activity.selectedPics.size()) {
			listener.activity.saveDiary();
		}
	}
}
