/*
 * Splash screen. It resets the stored hospital selection, reads the UMENG_CHANNEL meta-data,
 * initialises ListUtil and fades in the slogan over two seconds. It then posts a runnable on a
 * Handler to run after 2000 ms: WelcomeNavigator when a non-empty access token is stored,
 * WelcomeGuestRunnable otherwise. Stopping the activity cancels its FeedRequest calls.
 */
package main.java.cn.velrenex.hybcanlendar;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.util.request.FeedRequest;

import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

public class WelcomeActivity extends Activity {

    private ImageView sloganView;
    private ImageView bottomSloganView;
    private int splashDelay = 2000;
    /**
     * Self reference that WelcomeNavigator reads as the Context for UserPrefs.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slogan_layout);
        activity = this;
        // Index 0 is written on every launch, so any earlier selection is replaced.
        UserPrefs.putInt(this, "user_hospital_select", 0);
        sloganView = (ImageView) findViewById(R.id.welcome_slogan);
        bottomSloganView = (ImageView) findViewById(R.id.btm_welcome_slogan);
        PackageInfo info = null;
        String channel = "";
        PackageManager pm = this.getPackageManager();
        try {
            info = pm.getPackageInfo(this.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA);
            // Appending an empty string turns the meta-data value into text; a missing key gives
            // the string "null".
            channel = info.applicationInfo.metaData.get("UMENG_CHANNEL") + "";
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        ListUtil.init(getApplicationContext());

        // Both branches run the same fade-in; only the runnable posted after 2000 ms differs.
        if (!TextUtils.isEmpty(UserPrefs.getString(activity, "user_accesstoken", ""))) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            anim.setDuration(2000);
            sloganView.startAnimation(anim);
            new Handler().postDelayed(new WelcomeNavigator(this), 2000);
        } else {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            anim.setDuration(2000);
            sloganView.startAnimation(anim);
            new Handler().postDelayed(new WelcomeGuestRunnable(this), 2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending FeedRequest calls for this activity once it is no longer visible.
        FeedRequest.cancelRequests(this, this);
    }

}
