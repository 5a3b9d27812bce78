/*
 * Runnable, run on the UI thread, that adds a batch of uploaded image URLs to the activity's
 * uploadedImages list and then submits the feedback.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import java.util.List;

    class FeedbackScanRunnable implements Runnable {

        final FeedbackScanCallback outer;
        /**
         * The list has a raw type and is cast to List<String> in run, so its elements must be
         * strings.
         */
        final List items;
        FeedbackScanRunnable(FeedbackScanCallback outer, List items) {
            this.outer = outer;
            this.items = items;
        }

        @Override
        public void run() {
            // 添加已上传的图片 URL 列表
            outer.activity.uploadedImages.addAll(
                (List<String>) items);

            // 提交反馈
            outer.activity.submitFeedback();
        }
    }
