/*
 * Reacts to an image upload for PaperSelectActivity. Only a single-file success acts: it stores
 * the returned URL and posts PaperSelectUrlUpdateTask to the UI thread to submit the record.
 * Batch, progress and failure events do nothing.
 */
package com.alvolix.ui.activity;

import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

import java.util.List;

class PaperSelectUploadCallback implements ImageUploader.UploadCallback {
    final PaperSelectActivity activity;
	final String url;

    PaperSelectUploadCallback(final PaperSelectActivity activity, String url) {
    	this.activity = activity;
    	this.url = url;
    }

	@Override
	public void onBatchSuccess(List<String> list) {}

	@Override
	public void onProgress(String localmedia, int index, int total, int now, int length) {}

	@Override
	public void onSuccess(String url) {
		// The parameter shadows the url field. The uploaded URL goes into imageUrl, while the task
		// submits with the url field set at construction.
		this.activity.imageUrl = url;
		this.activity.runOnUiThread(new PaperSelectUrlUpdateTask(this));
	}

	@Override
	public void onFailure(String msg) {}
}
