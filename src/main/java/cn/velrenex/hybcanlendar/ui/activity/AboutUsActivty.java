/*
 * About screen. The base title activity inflates about_us_layout, and initView sets the title and
 * fills versionText with the version name that ListUtil reads from this context. The ButterKnife
 * binder sends logo taps to viewOnClick, which passes the view to the base class's onClick. The
 * remaining base-class hooks here answer false or null. Resume and pause are reported to the Umeng
 * analytics agent as a matched pair.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.umeng.analytics.MobclickAgent;

import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

/**
 * 关于我们页
 */

public class AboutUsActivty extends BaseTitleActivity implements View.OnClickListener {

    @Bind(R.id.version_text)
    TextView versionText;

    private long lastClickTime = 0;
    private long clickStep = 1;
    private long clickIntervalMillis = 500;


    @Override
    protected int getLayoutId() {
        return R.layout.about_us_layout;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
        versionText.setText(ListUtil.getVersionName((Context) this));

    }

    @OnClick(R.id.iv_logo)
    public void viewOnClick(View view) {
        // The base onClick always runs first. The switch has only a default branch, so no view id
        // gets extra handling in this class.
        super.onClick(view);
        switch (view.getId()) {
            default:
                return;
        }
    }


    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void handleEvent(HaoEvent event) {


    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected boolean isLandscape() {
        return false;
    }

    @Override
    protected boolean isKeepScreenOn() {
        return false;
    }

    @Override
    protected boolean isStatusBarTinted() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so Umeng records this page's time in the
        // foreground as one session per resume.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
