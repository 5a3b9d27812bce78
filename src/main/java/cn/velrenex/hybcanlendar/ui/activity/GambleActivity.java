/*
 * Prize-draw screen that loads a URL from the intent's KEY_URL extra into a progress web view with
 * JavaScript and network images enabled. Download requests and page events go to
 * GambleDownloadListener and GambleWebViewClient, each constructed with this activity. The URL
 * loads once during view setup and again on every onResume while it is non-empty. Clicks are
 * routed through this activity's onClick: the retry row sets firstLoad and reloads the page, and
 * the left button closes the screen. onDestroy pauses and then destroys the web view.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import com.alvolix.widget.ProgressWebView;

/**
 * 抽奖界面
 */

public class GambleActivity extends BaseTitleActivity {
    ProgressWebView webView;
    private LinearLayout netRefreshLayout;
    LinearLayout noNetLayout;
    public static String KEY_URL = "gamble_url";
    private String url = "";
    private final ExecutorService executor = Executors.newCachedThreadPool();
    boolean firstLoad = true;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.help_layout;
    }

    @Override
    protected void readExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initView() {
        initTitleViews();
    }

    private void initTitleViews() {
        this.setTitleText("礼品大抽奖");
        // The no-network layout starts hidden; its retry row is wired to this activity's onClick
        // below.
        noNetLayout = (LinearLayout) findViewById(R.id.nonet_layout);
        noNetLayout.setVisibility(View.GONE);
        netRefreshLayout = (LinearLayout) findViewById(R.id.net_refreash);
        netRefreshLayout.setOnClickListener(this);
        webView = (ProgressWebView) findViewById(R.id.help_content);
        webView.getSettings().setJavaScriptEnabled(true);//使网页能处理js事件
        webView.getSettings().setBlockNetworkImage(false);//显示网络图片
        webView.setDownloadListener(new GambleDownloadListener(this));
        webView.setWebViewClient(new GambleWebViewClient(this));

        // The URL is read only when extras exist. Without them, url stays an empty string and
        // onResume skips loading.
        if (getIntent() != null && getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString(KEY_URL);
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads the stored URL on each resume, so returning to the screen restarts the page. An
        // empty or null url skips the load.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the cases below then handle the retry row and
        // the left button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.net_refreash:
                // firstLoad is set back to true before reload so the retry counts as a fresh load.
                firstLoad = true;
                webView.reload();
                break;
            case R.id.left_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is paused before it is destroyed, and both calls run after the base
        // onDestroy.
        webView.onPause();
        webView.destroy();
    }


}
