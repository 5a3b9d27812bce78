/*
 * Image-upload callback for the feedback screen. Only onBatchSuccess does anything: it moves to
 * the UI thread, where the uploaded URLs are added and the feedback is submitted.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;

    class FeedbackScanCallback implements ImageUploader.UploadCallback {
        final FeedbackActivity activity;
        FeedbackScanCallback(FeedbackActivity activity) {
            this.activity = activity;
        }

        /**
         * Single-image results are ignored; the URLs arrive together through onBatchSuccess.
         */
        @Override
        public void onSuccess(String imageUrl) {
        }

        @Override
        public void onBatchSuccess(List<String> imageUrls) {
            // 在主线程中更新 UI
            activity.runOnUiThread(new FeedbackScanRunnable(this, imageUrls));
        }

        @Override
        public void onProgress(String imagePath, int current, int total,
                               int totalBytes, int fileSize) {
        }

        /**
         * In this callback a failed upload produces no message and does not submit the feedback.
         */
        @Override
        public void onFailure(String imagePath) {
        }
    }
