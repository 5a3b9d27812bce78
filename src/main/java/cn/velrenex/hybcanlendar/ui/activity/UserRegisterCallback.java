/*
 * Handles the registration reply for NewUserActivity, hiding the loading dialog in all three
 * cases. Success saves any returned user info and stores the entered phone number. It then posts a
 * login_finish event, opens AlvoLixActivity and closes the registration screen. Failure shows the
 * server msg, and error shows post_fail.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedCallback;

import de.greenrobot.event.EventBus;

import main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed;
import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

import com.android.volley.VolleyError;

class UserRegisterCallback implements FeedCallback {

    /**
     * The most recent reply cast to UserRegistFeed, kept between calls; it can be null.
     */
    UserRegistFeed feed;
    final NewUserActivity activity;

    UserRegisterCallback(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T baseFeed) {
        feed = (UserRegistFeed) baseFeed;
        if (feed != null && feed.data != null) {
            // Without data, the rest of the success path still runs. The phone number is saved and
            // the app moves on without storing user info.
            UserPrefs.saveUserInfo(0, activity.context, feed.data);
        }
        activity.hideLoadingDialogDelayed();
        UserPrefs.putString(activity.context, "user_phone_number", activity.phoneNumber);
        Intent intent = new Intent(activity.context, AlvoLixActivity.class);
        // The event is posted before the next activity starts, so EventBus subscribers see
        // login_finish first.
        EventBus.getDefault().post(new HaoEvent<String>("login_finish"));
        activity.context.startActivity(intent);
        activity.finish();
    }

    @Override
    public <T extends BaseFeed> void onFailure(T baseFeed) {
        feed = (UserRegistFeed) baseFeed;
        activity.hideLoadingDialogDelayed();
        if (feed != null && !TextUtils.isEmpty(feed.msg)) {
            // A failure without a feed or without a message shows nothing beyond hiding the
            // dialog.
            ToastUtil.showMessage(activity.context, feed.msg);
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.hideLoadingDialogDelayed();
        CommonUtils.showShortToast(activity.context, activity.context.getResources().getString(R.string.post_fail));
    }
}
