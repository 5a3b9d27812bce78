/*
 * Runs after the splash delay to leave WelcomeActivity. It checks the stored access token again,
 * opens AlvoLixActivity when a token is present and LoginActivity otherwise, using a fade
 * transition, then finishes the splash.
 */
package main.java.cn.velrenex.hybcanlendar;

import android.content.Intent;
import android.text.TextUtils;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.LoginActivity;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

class WelcomeNavigator implements Runnable {

    final WelcomeActivity activity;

    WelcomeNavigator(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The token is read again here instead of reusing WelcomeActivity's check, so a change
        // made during the delay is seen.
        if (!TextUtils.isEmpty(UserPrefs.getString(activity.activity, "user_accesstoken", ""))) {
            Intent intent = new Intent(activity, AlvoLixActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
        // Finishing in both branches removes the splash from the back stack.
        activity.finish();
    }

}
