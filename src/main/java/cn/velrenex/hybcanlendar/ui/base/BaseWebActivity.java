/*
 * Abstract base for screens that show one web page in a ProgressWebView under a header with back,
 * title, help, share and right-text controls. readExtras must run before initView, because
 * initView reads the url, title and share fields that readExtras fills. initView uses them to
 * append the user id, set the title, show sharing, configure the web view and load the page.
 * WebClient, WebTitleListener and the retry listeners work through shared fields such as
 * pageLoadOk, and subclasses supply the JavaScript bridge.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.umeng.socialize.Config;

import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.ActionPopupWindow;
import main.java.cn.velrenex.hybcanlendar.view.LoadingDialog;
import com.alvolix.widget.ProgressWebView;
import main.java.cn.velrenex.hybcanlendar.view.ShareDialog;

/**
 * WebView基页
 */

public abstract class BaseWebActivity extends BaseAppCompatActivity {

    /**
     * The generated view binder fills all six view fields, so each id must exist in the layout
     * returned by getLayoutId.
     */
    @Bind(R.id.pwv_WebView)
    protected ProgressWebView pwv_WebView;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_question)
    ImageView iv_question;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.tv_right)
    TextView tv_right;

    public static String EXTRA_URL = "bundle_url";
    public static String EXTRA_TYPE = "bundle_type";
    public static String EXTRA_TITLE = "bundle_title";
    public static String EXTRA_ADD_UID = "add_uid";
    public static String EXTRA_ADD_EXTRA = "add_extra";
    public static String EXTRA_SHOW_SHARE = "show_share";
    public static String EXTRA_SHARE_IMG = "share_img";
    public static String EXTRA_SHARE_TITLE = "share_title";
    public static String EXTRA_SHARE_CONTENT = "share_content";
    public static String EXTRA_SHARE_URL = "share_url";
    protected ShareDialog shareDialog;
    /**
     * 页面地址
     */
    private String url = "";
    /**
     * 是否需要添加UUID
     */
    private boolean needsUuid = false;

    /**
     * WebClient clears this when a load error is reported and the retry listeners set it back, so
     * onPageFinished hides the overlay only for a load that did not fail.
     */
    boolean pageLoadOk = true;
    protected String type = "";
    protected String title = "";
    /**
     * 是否展示分享按钮
     */
    private boolean showShare = false;
    private String shareImg = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";

    /**
     * 电话号码
     */
    private String phoneNumber = "";
    private ActionPopupWindow actionPopupWindow;
    /**
     * 附加文字信息
     **/
    public String extra = "";

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity_baseh5;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected TransitionMode getTransitionMode() {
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
    protected View getLoadingTarget() {
        return pwv_WebView;
    }

    @Override
    protected void initView() {
        // Example: page?x=1 becomes page?x=1&uuid= followed by the user_id pref, while page
        // becomes page?uuid= plus that value. A missing pref appends an empty value.
        if (needsUuid) {
            if (url.contains("?"))
                url = url + "&uuid=" + UserPrefs.getString(context, "user_id", "");
            else
                url = url + "?uuid=" + UserPrefs.getString(context, "user_id", "");
        }
        setTitleText(title);
        if (showShare) {
            showShareButton(shareTitle, shareContent, shareImg, shareUrl);
        }

        // Callback, settings and client are attached before loadUrl, so the first load already
        // reports its title, runs JavaScript and goes through WebClient.
        pwv_WebView.setCallback(new WebTitleListener(this));
        iv_left.setOnClickListener(new CloseOnClickListener(this));
        pwv_WebView.getSettings().setAllowFileAccess(true);
        pwv_WebView.getSettings().setJavaScriptEnabled(true);
        pwv_WebView.getSettings().setBlockNetworkImage(false);
        // Page scripts reach the bridge under the name JavascriptInterface; nothing is exposed
        // when a subclass returns null.
        if (getJsInterface() != null) {
            pwv_WebView.addJavascriptInterface(getJsInterface(), "JavascriptInterface");
        }
        pwv_WebView.setWebViewClient(new WebClient(this));
        pwv_WebView.loadUrl(url);
        if (!TextUtils.isEmpty(extra)) {
            setPhoneAndExtra("400-000-0000", extra);
        }
    }

    /**
     * 交由子类设置JavaScriptInterface
     *
     * @return 返回具体的JavaScriptInterface对象
     */
    protected abstract Object getJsInterface();

    /**
     * 设置标题的文本
     *
     * @param text 具体的文本
     */
    protected void setTitleText(String text) {
        // The launch title wins over the argument. Example: with title Help and text Page A, Help
        // is shown; with an empty title, Page A is shown.
        if (TextUtils.isEmpty(title)) {
            tv_title.setText(text);
        } else {
            tv_title.setText(title);
        }

    }

    /**
     * 显示右边文本
     */
    protected void showRightText(String text, final String parametedUrl, final boolean addUuid) {
        // Each call replaces the previous listener. A tap opens parametedUrl in a new
        // BaseH5Activity, and addUuid tells that screen whether to append the user id.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(text);
        tv_right.setOnClickListener(new OpenH5ClickListener(this, parametedUrl, addUuid));
    }

    /**
     * 隐藏右边文字
     */
    protected void hideRightText() {
        tv_right.setVisibility(View.GONE);
    }

    protected void setPhoneAndExtra(String number, String extra) {
        this.phoneNumber = number;
        this.extra = extra;
        if (!TextUtils.isEmpty(phoneNumber)) {
        } else {

        }
    }

    protected void onWebReady() {
    }

    /**
     * 设置分享按钮
     */
    protected void showShareButton(String title, String content, String imgUrl, final String url) {
        // Title, content and url must all be non-empty or nothing changes; the image address may
        // be empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(url)) {
            //有效性判断，若为空，不设置
        } else {
            // A LoadingDialog on this activity is set as the Umeng Config.dialog before the share
            // dialog is built.
            Config.dialog = new LoadingDialog(this);
            //设置图标显示
            iv_share.setVisibility(View.VISIBLE);
            //初始化分享框
            shareDialog = new WebShareDialog(this, context, url, imgUrl, title, content);
            // The dialog captures the current values, so a later call builds a new one. The
            // listener reads whichever dialog is in shareDialog at tap time.
            iv_share.setOnClickListener(new ShowShareDialogListener(this));
        }
    }

    /**
     * 隐藏分享按钮
     */
    protected void hideShareButton() {
        iv_share.setVisibility(View.GONE);
    }

    /**
     * 设置问号按钮
     *
     * @param url 点击后打开的页面地址
     */
    protected void showQuestionButton(final String url) {
        if (TextUtils.isEmpty(url)) {
        } else {
            iv_question.setVisibility(View.VISIBLE);
            iv_question.setOnClickListener(new OpenQuestionListener(this, url));
        }
    }

    /**
     * 隐藏问号按钮
     */
    protected void hideQuestionButton() {
        iv_question.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pwv_WebView.onPause();
        pwv_WebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web view's own history first; the key goes to the base class only when
        // there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && pwv_WebView.canGoBack()) {
            pwv_WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void readExtras(Bundle bundle) {
        // An absent or empty value becomes "", so the contains checks and loadUrl in initView get
        // a non-null string.
        url = bundle.getString(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        //判断是否需要添加UUID
        needsUuid = bundle.getBoolean(EXTRA_ADD_UID, false);
        // type, title and extra may stay null; their later uses go through TextUtils.isEmpty or
        // equals on a literal, both of which accept null.
        type = bundle.getString(EXTRA_TYPE);
        title = bundle.getString(EXTRA_TITLE);
        extra = bundle.getString(EXTRA_ADD_EXTRA);
        //设置分享的动作
        showShare = bundle.getBoolean(EXTRA_SHOW_SHARE);
        if (showShare) {
            //获取图标的URL
            shareImg = bundle.getString(EXTRA_SHARE_IMG);
            if (TextUtils.isEmpty(shareImg)) {
                shareImg = "";
            }
            //获取标题
            shareTitle = bundle.getString(EXTRA_SHARE_TITLE);
            // Example: with only EXTRA_TITLE Guide given, the share title and content both become
            // Guide and the share URL is the page URL.
            if (TextUtils.isEmpty(shareTitle)) {
                if (TextUtils.isEmpty(title)) {
                    shareTitle = "";
                } else {
                    shareTitle = title;
                }
            }
            //获取描述
            shareContent = bundle.getString(EXTRA_SHARE_CONTENT);
            if (TextUtils.isEmpty(shareContent)) {
                shareContent = shareTitle;
            }
            //获取网页地址
            shareUrl = bundle.getString(EXTRA_SHARE_URL);
            // This reads url before initView appends the user id, so the share URL has no uuid
            // parameter unless the launch URL already had one.
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = url;
            }
        }
    }

}
