/*
 * Request callback used by FeedbackActivity. Success and failure both store the feed on
 * activity.feed, hide the loading dialog and toast the feed's message. When the feed is null, a
 * fixed success or failure text is shown instead. Only success finishes the activity. Network
 * errors toast the post_fail string resource and keep the screen open.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

    /**
     * This follows the same flow as FeedbackModifyCallback, but it saves no nickname and leaves
     * Constants.isProfileChanged untouched.
     */
    class FeedbackEditCallback implements com.alvolix.util.request.FeedCallback {

        final FeedbackActivity activity;
        FeedbackEditCallback(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onSuccess(T feed) {
            activity.feed = feed;
            activity.hideLoadingDialogDelayed();
            // A non-null feed always has its msg shown as is; the fixed text is used only when the
            // feed is null.
            if (activity.feed != null) {
                CommonUtils.showShortToast(
                    activity.self,
                    activity.feed.msg);
            } else {
                CommonUtils.showShortToast(
                    activity.self,
                    "修改成功");
            }
            // The activity finishes after every success, including the null-feed case.
            activity.finish();
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onFailure(T feed) {
            // Failure stores the feed too, but leaves the activity open.
            activity.feed = feed;
            activity.hideLoadingDialogDelayed();
            if (activity.feed != null) {
                CommonUtils.showShortToast(
                    activity.self,
                    activity.feed.msg);
            } else {
                CommonUtils.showShortToast(
                    activity.self,
                    "修改失败");
            }
        }

        @Override
        public void onError(VolleyError error) {
            activity.hideLoadingDialogDelayed();
            // The toast text comes from the post_fail resource, because a network error carries no
            // feed message.
            CommonUtils.showShortToast(
                activity.self,
                activity.self.getResources().getString(R.string.post_fail));
        }
    }
