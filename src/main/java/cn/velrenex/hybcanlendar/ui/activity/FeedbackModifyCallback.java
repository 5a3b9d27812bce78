/*
 * Request callback used by FeedbackActivity for a profile update. Success and failure store the
 * feed, hide the loading dialog and toast the feed's message, with a fixed text when the feed is
 * null. Success also saves the activity's nickname, sets the shared profile-changed flag and
 * finishes the activity. Failure and network error leave both the preferences and the flag
 * untouched.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import com.android.volley.VolleyError;

    /**
     * This is the only callback shown here that writes the user_name preference and
     * Constants.isProfileChanged.
     */
    class FeedbackModifyCallback implements com.alvolix.util.request.FeedCallback {

        final FeedbackActivity activity;

        FeedbackModifyCallback(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onSuccess(T feed) {
            activity.feed = feed;
            activity.hideLoadingDialogDelayed();
            // A non-null feed's msg is shown even on success; the fixed success text appears only
            // when no feed arrived.
            if (activity.feed != null) {
                CommonUtils.showShortToast(
                    activity.self,
                    activity.feed.msg);
            } else {
                CommonUtils.showShortToast(
                    activity.self,
                    "修改成功");
            }
            // The nickname comes from the activity's field, not from the response, so the stored
            // name is whatever the user submitted.
            UserPrefs.putString(activity.self,
                "user_name",
                activity.nickname);
            // The profile-changed flag is set on every successful update, before the screen closes.
            Constants.isProfileChanged = true;
            activity.finish();
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onFailure(T feed) {
            // Failure only reports the result; the activity stays open and no preference is
            // written.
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
            // Network errors show the post_fail resource string and skip the preference write.
            CommonUtils.showShortToast(
                activity.self,
                activity.self.getResources().getString(R.string.post_fail));
        }
    }
