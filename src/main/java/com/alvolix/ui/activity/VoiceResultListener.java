package com.alvolix.ui.activity;

import com.alvolix.util.ImageUploader;

import java.util.List;

class VoiceResultListener implements ImageUploader.ImageUploadCallback {
	final YunDiaryAtivity activity;

	VoiceResultListener(YunDiaryAtivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String url) {
		// Results are posted to the UI thread, so uploadedCount and uploadedImages change on one
		// thread only.
		activity.runOnUiThread(new AddResultRunnable(this, url));
	}
	@Override
	public void onFailure(String url) {
		activity.runOnUiThread(new ProgressRunnable(this));
	}
	@Override
	public void onUrlsReady(List<String> urls) {
	}
	@Override
	public void onProgress(String url, int current, int i, int i2, int j) {
	}
}
