/*
 * Upload callback for the diary's pictures. Each success or failure posts a runnable to the UI
 * thread, where the shared counter and url list change one at a time. Example: three pictures with
 * one failure save the diary with two urls.
 */
package com.alvolix.ui.activity;

import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

import java.util.List;

class VoiceResultListener implements ImageUploader.UploadCallback {
	final YunDiaryAtivity activity;

	VoiceResultListener(YunDiaryAtivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String url) {
		activity.runOnUiThread(new AddResultRunnable(this, url));
	}
	@Override
	public void onFailure(String url) {
		activity.runOnUiThread(new ProgressRunnable(this));
	}
	@Override
	public void onBatchSuccess(List<String> urls) {
	}
	@Override
	public void onProgress(String url, int current, int i, int i2, int j) {
	}
}
