/*
 * Shows the user's level as three labels (previous, current, next) with dots, and a progress bar
 * of active days. initView looks up the views and then requests the score info from
 * api/new/score/userinfo with the stored access token, handing the response to LevelCallback.
 * updateLevelDisplay and updateProgress redraw the labels and the bar from the numbers they are
 * given. A CountDownTimer is cancelled on destroy, and feed requests are cancelled on stop.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.MineLevel;
import main.java.cn.velrenex.hybcanlendar.dao.MineLevelFeed;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

public class MyLevelActivity extends BaseTitleActivity {

    private CountDownTimer countDownTimer;
    int pendingDays = 0;
    TextView specific;
    private TextView levelBefore, levelNow, levelLater;
    ProgressBar levelProgress;
    TextView progressText;
    MineLevel levelData;
    MyLevelActivity levelActivity;
    private ImageView levelBeforeDot, levelNowDot, levelLaterDot;
    int currentLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.my_level_layout;
    }

    @Override
    protected void initView() {
        // Kept as a field so that the request setup can pass the activity as its context.
        levelActivity = this;
        // initViews runs first because it sets the title and fills every view field that the
        // update methods touch.
        initViews();
        initTitleViews();
    }

    private final int defaultLevel = 1;

    private void initTitleViews() {
        HashMap<String, String> pubGoodsListRequest = new HashMap<>();
        // A missing token becomes an empty string, which is still sent as the accesstoken
        // parameter.
        String token1 = UserPrefs.getString(levelActivity, "user_accesstoken",
                "");
        pubGoodsListRequest.put("accesstoken", token1);
        FeedRequest.fetchFeed(
                MineLevelFeed.class,
                levelActivity,
                FeedRequest.buildUrl("api/new/score/userinfo"),
                pubGoodsListRequest,
                new LevelCallback(this));

    }

    /**
     * increment is the current level. At level 0 the previous label and its dot are hidden and the
     * labels read LV0 and LV1; at level 3 they read LV2, LV3 and LV4.
     */
    final void updateLevelDisplay(int increment) {
        if (increment == 0) {
            levelBeforeDot.setVisibility(View.INVISIBLE);
            levelBefore.setVisibility(View.INVISIBLE);
            levelNow.setText("LV" + increment);
            levelLater.setText("LV" + (increment + 1));
        } else {
            levelBeforeDot.setVisibility(View.VISIBLE);
            levelBefore.setVisibility(View.VISIBLE);
            levelBefore.setText("LV" + (increment - 1));
            levelNow.setText("LV" + increment);
            levelLater.setText("LV" + (increment + 1));
        }
    }

    private void initViews() {
        setTitleText("我的等级");
        levelProgress = (ProgressBar) findViewById(R.id.progress_bar_level);
        progressText = (TextView) findViewById(R.id.progress_text);
        levelBefore = (TextView) findViewById(R.id.level_before);
        levelNow = (TextView) findViewById(R.id.level_now);
        levelLater = (TextView) findViewById(R.id.level_later);
        specific = (TextView) findViewById(R.id.specific);
        levelBeforeDot = (ImageView) findViewById(R.id.level_before_dian);
        levelNowDot = (ImageView) findViewById(R.id.level_now_dian);
        levelLaterDot = (ImageView) findViewById(R.id.level_later_dian);
    }

    void updateProgress(int max, int incrementNum) {
        // max is the number of active days needed. With incrementNum 0 the text reads, for
        // example, "升级还需7活跃天数" for max 7, and the bar's progress is left untouched.
        levelProgress.setMax(max);
        if (incrementNum == 0) {
            String success = "升级还需" + max + "活跃天数";
            progressText.setText(success);
        } else {
            // Any other count is handed to LevelProgressRunnable on a separate thread; this method
            // returns without waiting for it.
            new Thread(new LevelProgressRunnable(this, incrementNum)).start();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks or finish callback of the timer from reaching this
        // activity after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes this activity as both arguments, cancelling the feed requests tied to it once the
        // screen is no longer visible.
        FeedRequest.cancelRequests(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    Handler handler = new LevelHandler(this);

}
