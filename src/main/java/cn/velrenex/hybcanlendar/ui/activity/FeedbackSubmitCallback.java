/*
 * Request callback for submitting feedback. Success and failure both store the feed, hide the
 * loading dialog and toast either the feed message or a fixed text. Success then closes the
 * activity. A network error toasts the post_fail string resource and leaves the screen open.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

    class FeedbackSubmitCallback implements com.alvolix.util.request.FeedCallback {

        final FeedbackActivity activity;
        FeedbackSubmitCallback(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onSuccess(T feed) {
            activity.feed = feed;
            activity.hideLoadingDialogDelayed();
            if (activity.feed != null) {
                // When a feed exists, the success message goes through ToastUtil; every other
                // toast in this class uses CommonUtils.
                com.alvolix.util.ToastUtil.showToast(
                    activity.self,
                    activity.feed.msg);
            } else {
                CommonUtils.showShortToast(
                    activity.self,
                    "反馈成功");
            }
            // Finishing follows every success, including when no feed arrived.
            activity.finish();
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onFailure(T feed) {
            // Failure keeps the activity open after reporting the result.
            activity.feed = feed;
            activity.hideLoadingDialogDelayed();
            if (activity.feed != null) {
                CommonUtils.showShortToast(
                    activity.self,
                    activity.feed.msg);
            } else {
                CommonUtils.showShortToast(
                    activity.self,
                    "反馈失败");
            }
        }

        @Override
        public void onError(VolleyError error) {
            activity.hideLoadingDialogDelayed();
            // The post_fail resource is shown because a network error has no feed message.
            CommonUtils.showShortToast(
                activity.self,
                activity.self.getResources().getString(R.string.post_fail));
        }
    }
