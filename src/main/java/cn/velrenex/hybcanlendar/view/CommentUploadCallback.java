/*
 * Receives results from ImageUploader's batch upload for one comment and keeps the comment text
 * captured when it was submitted. Only the batch-success callback does anything: it hands the URLs
 * to UploadResultRunnable on the UI thread, which then submits.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

class CommentUploadCallback implements ImageUploader.UploadCallback {
    final ReplyDialog dialog;
    final String content;

    CommentUploadCallback(ReplyDialog dialog,String content) {
        this.dialog = dialog;
        this.content=content;
    }

    @Override
    public void onFailure(String s) {
    }

    @Override
    public void onProgress(String arg0, int progress, int max, int currIndex, int total) {

    }

    @Override
    public void onSuccess(String imgUrl) {

    }

    @Override
    public void onBatchSuccess(final List<String> imgUrls) {
        // runOnUiThread makes the dialog state and the submit listener get touched on the UI
        // thread, whatever thread the uploader calls back on.
        dialog.activity.runOnUiThread(new UploadResultRunnable(this,imgUrls));

    }
}
