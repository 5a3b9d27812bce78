package main.java.cn.velrenex.hybcanlendar;

import android.content.Intent;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.ui.activity.LoginActivity;

/**
 * Runs after the splash delay when no token is stored: opens the login screen in its launch mode
 * (the logo intro), then closes the splash.
 */
class WelcomeGuestRunnable implements Runnable {

    final WelcomeActivity activity;

    WelcomeGuestRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(LoginActivity.firstStartKey, true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.finish();
    }

}
