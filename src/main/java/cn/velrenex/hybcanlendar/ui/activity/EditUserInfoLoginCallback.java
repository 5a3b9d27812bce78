/*
 * Result callback for the login request made from the edit-user-info screen. onSuccess and
 * onFailure first store the cast feed in the activity's userRegistFeed, and all three outcomes
 * hide the loading dialog. Success saves any returned user data and moves on to the main screen.
 * Failure and network error only show a toast and leave the editing screen open.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;

import com.android.volley.VolleyError;

    /**
     * Handles the login result for EditUserInfoActivity. On success it saves the returned user
     * data, opens AlvoLixActivity and closes the editing screen.
     */
    class EditUserInfoLoginCallback implements com.alvolix.util.request.FeedCallback {

        final EditUserInfoActivity activity;
        EditUserInfoLoginCallback(EditUserInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onSuccess(T feed) {
            // The cast assumes the response was parsed as a UserRegistFeed; a null feed passes the
            // cast and simply skips the save.
            activity.userRegistFeed = (main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed) feed;
            if (activity.userRegistFeed != null) {
                main.java.cn.velrenex.hybcanlendar.dao.UserRegistBean data =
                        activity.userRegistFeed.data;
                if (data != null) {
                    main.java.cn.velrenex.hybcanlendar.util.UserPrefs.saveUserInfo(
                        0, activity.context, data);
                }
            }
            // Navigation sits outside the null checks, so it still happens when no user data was
            // saved.
            activity.hideLoadingDialogDelayed();
            android.content.Intent intent =
                new android.content.Intent(activity.context,
                    AlvoLixActivity.class);
            activity.context.startActivity(intent);
            // The login_finish event goes to the default EventBus before this activity finishes,
            // so subscribers learn that the login is complete.
            de.greenrobot.event.EventBus.getDefault().post(
                new com.alvolix.mode.HaoEvent<String>("login_finish"));
            activity.finish();
        }

        @Override
        public <T extends com.alvolix.mode.BaseFeed> void onFailure(T feed) {
            activity.userRegistFeed = (main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed) feed;
            activity.hideLoadingDialogDelayed();
            // With no feed or an empty message, the only visible effect is that the loading dialog
            // closes.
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
            // Network errors show the generic post_fail string resource rather than a server
            // message.
            com.alvolix.util.ToastUtil.showToast(
                activity.context,
                activity.context.getResources().getString(R.string.post_fail));
        }
    }
