/*
 * Shows one help page in a ProgressWebView that has file access and JavaScript enabled. An empty
 * JsBridge is exposed under the name "JavascriptInterface". initTitleViews sets up the view and
 * then chooses a title and URL from the intent. The plain WebViewClient keeps link navigation
 * inside the view instead of handing it to another app. The web view is paused and destroyed in
 * onDestroy.
 */
package com.alvolix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alvolix.R;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.widget.ProgressWebView;

/**
 * Shows a help page in a WebView, picked by the int extra HELP_FROM_TYPE_KEY. Types 1–4 use fixed
 * titles and URLs. TYPE_CUSTOM and TYPE_CUSTOM_URL (a system push) read title, URL and image from
 * extras. TYPE_URL_ONLY reads only the URL and keeps the current title. Any other value loads
 * nothing.
 */
public class ShowHelpActivity extends BaseTitleActivity {
    ProgressWebView webView;
    public static final String HELP_FROM_TYPE_KEY = "help_from_type";
    public static final String HELP_URL_KEY = "help_url";
    public static final String HELP_TITLE_KEY = "help_title";
    public static final String HELP_IMG_KEY = "help_img";
    public static final int TYPE_ABOUT_RECORD = 1;
    public static final int TYPE_WHITE_KNOWLEDGE = 2;
    public static final int TYPE_PAILUAN_USAGE = 3;
    public static final int TYPE_EARLY_USAGE = 4;
    public static final int TYPE_CUSTOM = 5;
    public static final int TYPE_CUSTOM_URL = 6;
    public static final int TYPE_URL_ONLY = 7;
    private int helpFromType = 0;
    private String helpUrl = "";
    private String helpTitle = "";
    private String helpImgUrl = "";
    private ImageView helpImage;
    boolean backEnabled = true;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void handleEvent(HaoEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.show_help_layout;
    }

    @Override
    protected void initView() {
        initTitleViews();
    }

    private void initTitleViews() {
        webView = (ProgressWebView) findViewById(R.id.help_webview);
        // These settings are applied before any loadUrl call, so the first page already runs with
        // them.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // JsBridge has no methods of its own, so pages see the name but get nothing to call on it.
        webView.addJavascriptInterface(new JsBridge(), "JavascriptInterface");
        webView.setWebViewClient(new WebViewClient());
        // A missing extra gives 0, which falls to the default branch, leaving the view blank.
        helpFromType = getIntent().getIntExtra(HELP_FROM_TYPE_KEY, 0);
        switch (helpFromType) {
            case TYPE_ABOUT_RECORD:
                setTitle("关于记录体温");
                loadUrl("http://m.calendar.example/category.html");
                break;
            case TYPE_WHITE_KNOWLEDGE:
                setTitle("白带小知识");
                loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxOTA4MDc5Mg==&mid=204015082&idx=1&sn=83a57a18fb95a4d2a181818faa1bcafa#rd");
                break;
            case TYPE_PAILUAN_USAGE:
                setTitle("排卵试纸的使用方法");
                loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxOTA4MDc5Mg==&mid=204015996&idx=1&sn=34b313e5052f3710c335321ad42d4c50#rd");
                break;
            case TYPE_EARLY_USAGE:
                setTitle("早早孕试纸的使用方法");
                loadUrl("http://mp.weixin.qq.com/s?__biz=MzAxOTA4MDc5Mg==&mid=204017022&idx=1&sn=74c0c90b322fd923f4cf372abaa228ea#rd");
                break;
            case TYPE_CUSTOM_URL:
            case TYPE_CUSTOM:
                // For both custom types the title is set from the extra whatever its value. The
                // URL is loaded only when it is non-empty.
                helpTitle = getIntent().getStringExtra(HELP_TITLE_KEY);
                helpImgUrl = getIntent().getStringExtra(HELP_IMG_KEY);
                setTitle(helpTitle);
                helpUrl = getIntent().getStringExtra(HELP_URL_KEY);
                if (!TextUtils.isEmpty(helpUrl)) {
                    loadUrl(helpUrl);
                }
                break;
            case TYPE_URL_ONLY:
                // An empty or missing URL leaves the page blank, and the title is not touched.
                helpUrl = getIntent().getStringExtra(HELP_URL_KEY);
                if (!TextUtils.isEmpty(helpUrl)) {
                    loadUrl(helpUrl);
                }
                break;
            default:
                break;
        }
    }

    public class JsBridge {
    }

    /**
     * The null check covers a layout without the web view. Inside initTitleViews, webView is
     * always assigned before any call here.
     */
    private void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. left_btn then also finishes the activity.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.left_btn) {
            finish();
        }
    }

    @Override
    protected View getContentView() {
        // Hands the web view to the base class as its content view.
        return webView;
    }

    @Override
    protected boolean isStatusBarTinted() {
        return false;
    }

    @Override
    protected boolean isKeepScreenOn() {
        return false;
    }

    @Override
    protected boolean isLandscape() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. onPause stops the view's activity before destroy releases
        // it, and neither call may come earlier, because the view would be gone while still in
        // use.
        webView.onPause();
        webView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }
}
