/*
 * Result callback for the registration request from the edit-user-info screen. onSuccess and
 * onFailure first store the cast feed in the activity's userRegistFeed. Every outcome hides the
 * loading dialog before anything else the user sees. Success saves any returned user data, opens
 * the main screen, broadcasts login_finish and finishes. Failure toasts the server message, while
 * a network error toasts a fixed resource string.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

import com.android.volley.VolleyError;

    /**
     * Handles the registration result with the same flow as login: save the returned user data,
     * open AlvoLixActivity, post "login_finish" and finish.
     */
    class EditUserInfoRegisterCallback implements com.alvolix.util.request.FeedCallback {

        final EditUserInfoActivity activity;
        EditUserInfoRegisterCallback(EditUserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onSuccess(T feed) {
            // A null feed survives the cast and only skips the save; navigation below still runs.
            activity.userRegistFeed = (main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed) feed;
            if (activity.userRegistFeed != null) {
                main.java.cn.velrenex.hybcanlendar.dao.UserRegistBean data =
                        activity.userRegistFeed.data;
                if (data != null) {
                    main.java.cn.velrenex.hybcanlendar.util.UserPrefs.saveUserInfo(
                        0, activity.context, data);
                }
            }
            // The dialog is hidden before the new screen starts, whether or not data was saved.
            activity.hideLoadingDialogDelayed();
            android.content.Intent intent = new android.content.Intent(
                activity.context,
                AlvoLixActivity.class);
            activity.context.startActivity(intent);
            // The same login_finish event as the login path is posted, so subscribers cannot tell
            // whether the user registered or logged in.
            de.greenrobot.event.EventBus.getDefault().post(
                new com.alvolix.mode.HaoEvent<String>("login_finish"));
            activity.finish();
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onFailure(T feed) {
            activity.userRegistFeed = (main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed) feed;

            activity.hideLoadingDialogDelayed();
            // With a missing feed or empty message, the failure shows no toast.
            if (activity.userRegistFeed != null
                && !TextUtils.isEmpty(
                    activity.userRegistFeed.msg)) {
                com.alvolix.util.ToastUtil.showToast(
                    activity.context,
                    activity.userRegistFeed.msg);
            }
        }

        @Override
        public void onError(VolleyError error) {
            activity.hideLoadingDialogDelayed();
            // Unlike the login callback, the error toast here goes through
            // CommonUtils.showShortToast.
            CommonUtils.showShortToast(
                activity.context,
                activity.context.getResources().getString(R.string.post_fail));
        }
    }
