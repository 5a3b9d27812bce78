/*
 * Article screen that shows one topic, news, message-linked or medical page in a
 * JavaScript-enabled web view, chosen by the article_from intent extra. initTitleViews reads the
 * extras and loads the page through loadPage. For logged-in users it asks the server whether the
 * article is already collected, and for message links it marks the message read. The favourite
 * icon sends collect or de-collect requests through postCollectAction, the share icon opens a
 * share dialog, and activity results go on to the Umeng share SDK. The push_flag extra makes the
 * first back action start AlvoLixActivity before this screen closes.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.ApiPaths;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.ArticleCollectFeed;
import main.java.cn.velrenex.hybcanlendar.ui.AlvoLixActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.LoadingDialog;
import com.alvolix.widget.ProgressWebView;
import main.java.cn.velrenex.hybcanlendar.view.ShareDialog;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class ArticleDetailedActivity extends BaseTitleActivity implements TextWatcher, View.OnClickListener, View.OnTouchListener {
    @Bind(R.id.article_title_text)
    TextView article_title_text;
    @Bind(R.id.article_webview)
    ProgressWebView article_webview;
    @Bind(R.id.loadingImageView)
    ImageView loadingImageView;
    @Bind(R.id.net_refreash)
    LinearLayout nonet_layout;
    @Bind(R.id.article_fav_icon_image)
    ImageView article_fav_icon_image;
    @Bind(R.id.article_bottom_layout)
    RelativeLayout article_bottom_layout;

    // Intent extra keys read by initTitleViews. EXTRA_ID carries the message id and is read only
    // when articleFrom is FROM_MESSAGE.
    public static final String EXTRA_ARTICLE_TITLE = "article_title";
    public static final String EXTRA_ID = "_id";

    public static final String EXTRA_ARTICLE_ID = "article_id";
    public static final String EXTRA_ARTICLE_URL = "article_url";
    public static final String EXTRA_ARTICLE_IMAGE = "article_image";

    public static final String EXTRA_ARTICLE_FROM = "article_from";
    public static final String EXTRA_PUSH_FLAG = "push_flag";

    // Values of articleFrom as initTitleViews uses them: 0 and 2 load the topic page built from
    // articleId, 1 loads the URL extra, and 3 loads the medical info page for articleId. Any other
    // value loads nothing, and currentUrl stays empty.
    public static final int FROM_TOPIC = 0;
    public static final int FROM_NEWS = 1;
    public static final int FROM_MESSAGE = 2;

    public static final int FROM_MEDICAL = 3;
    UMShareListener shareListener;
    private String messageId;
    BaseFeed baseFeed;
    ArticleCollectFeed collectFeed;

    // Taken from push_flag. While it is 1, the first back action (back button, key dispatch,
    // onKeyDown or onBackPressed) starts AlvoLixActivity and resets it to 0.
    private int pushFlag = 0;
    String imageUrl = "";
    String articleId = "";
    String articleTitle = "";
    int articleFrom = 0;
    boolean webLoaded = true;
    // Holds the last URL given to loadPage, stored before the uuid suffix is added. The retry
    // button reloads this value and gets a fresh suffix rather than a doubled one.
    String currentUrl = "";
    int shareStyle = 0;
    // When true, ArticleJsBridge.reply returns right after its login check.
    private boolean replyEnabled = false;


    @Override
    protected int getLayoutId() {
        return R.layout.article_detail_layout;

    }

    @Override
    protected void initView() {
        hideTitleBar();

        // Config.dialog is a static field of the Umeng share SDK. Each new instance of this screen
        // overwrites it with a LoadingDialog tied to that instance.
        Config.dialog = new LoadingDialog(this);
        shareListener = new ShareResultListener(this);
        initTitleViews();


    }

    // The intent title wins whenever it is non-empty; str is shown only when articleTitle is null
    // or "". initTitleViews passes articleTitle itself, so both branches show the same text there.
    protected void applyTitle(String str) {
        if (TextUtils.isEmpty(articleTitle)) {
            article_title_text.setText(str);
        } else {
            article_title_text.setText(articleTitle);
        }
    }

    // Must run after ButterKnife binding, because it touches the bound views. articleTitle,
    // articleId and imageUrl are null when their extras are missing, while the int extras default
    // to 0, which means FROM_TOPIC with no push handling.
    private void initTitleViews() {
        Intent intent = getIntent();
        articleTitle = intent.getStringExtra(EXTRA_ARTICLE_TITLE);
        articleFrom = intent.getIntExtra(EXTRA_ARTICLE_FROM, 0);
        articleId = intent.getStringExtra(EXTRA_ARTICLE_ID);
        imageUrl = intent.getStringExtra(EXTRA_ARTICLE_IMAGE);

        this.pushFlag = intent.getIntExtra(EXTRA_PUSH_FLAG, 0);

        article_bottom_layout.setVisibility(View.GONE);           //底部栏
        nonet_layout.setVisibility(View.GONE);
        // The loading image starts out GONE so that the first loadPage call sees it as hidden,
        // shows it and starts the spinner animation.
        loadingImageView.setVisibility(View.GONE);

        article_webview.getSettings().setJavaScriptEnabled(true); //js
        article_webview.getSettings().setBlockNetworkImage(false);
        // Page scripts reach ArticleJsBridge under the global name JavascriptInterface, for
        // example JavascriptInterface.reply(...).
        article_webview.addJavascriptInterface(new ArticleJsBridge(this), "JavascriptInterface");

        applyTitle(articleTitle);
        article_webview.setCallback(new ArticleTextCallback(this));
        article_webview.setWebViewClient(new ArticleWebViewClient(this));

        // Example: with articleFrom 3 and articleId "7", the page requested is
        // go_medical_info?tag_id=7. Because that URL contains '?', loadPage also appends &uuid=
        // followed by the stored user id.
        if (articleFrom == 0 || articleFrom == 2) {

            //h5
            this.loadPage(ApiPaths.buildUrl("topic/", new String[]{articleId}));
        } else if (articleFrom == 1) {
            //h5
            String url = intent.getStringExtra(EXTRA_ARTICLE_URL);
            this.loadPage(url);

        } else if (articleFrom == 3) {
            //取文章的URL
            String url = "http://api.example:8080/app/go_medical_info?tag_id=" + articleId;
            this.loadPage(url);
            article_bottom_layout.setVisibility(View.GONE);
        }

        // The collect check runs only for logged-in users and only for topic or news sources;
        // message and medical pages get no collect request.
        checkCollectStatus();

        // Message links have already loaded the topic page above. Here the message id is taken
        // from EXTRA_ID and reported as read.
        if (articleFrom == FROM_MESSAGE) {
            messageId = getIntent().getStringExtra(EXTRA_ID);
            markMessageRead();
        }
    }


    // Both branches send the stored access token, or "" if none is saved, together with the
    // article id: under topic_id for topics and under art_id for news. Each reply goes to its own
    // callback, which is given this activity.
    private void checkCollectStatus() {
        if (AppHelper.isLoggedIn(context)) {
            //如果是从备孕话题
            if (articleFrom == FROM_TOPIC) {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("accesstoken", UserPrefs.getString(this.context, "user_accesstoken", ""));
                params.put("topic_id", articleId);
                String actionUrl = FeedRequest.buildUrl("api/v1/topic/ck_collect");
                FeedRequest.fetchFeedWithContext(ArticleCollectFeed.class, this.context, actionUrl, params, new ArticleFavCallback(this));
            } else if (articleFrom == ArticleDetailedActivity.FROM_NEWS) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("accesstoken", UserPrefs.getString(this.context, "user_accesstoken", ""));
                params.put("art_id", articleId);
                String actionUrl = FeedRequest.buildUrl("api/v1/news/c/ck_collect");
                FeedRequest.fetchFeedWithContext(ArticleCollectFeed.class, this.context, actionUrl, params, new ArticleFavIconCallback(this));
            }
        }
    }

    // Posts obj_id=messageId and type=reply to the message-read endpoint. messageId is null when
    // the intent has no _id extra.
    private void markMessageRead() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
        params.put("obj_id", messageId);
        params.put("type", "reply");

        String actionUrl = FeedRequest.buildUrl("api/v1/user/msgRead");
        FeedRequest.fetchFeedWithContext(BaseFeed.class, this.context,
                actionUrl, params,
                new ArticleFeedCallback(this));
    }

    // Records the URL, hides the no-network view and, only if the spinner is not already showing,
    // shows it and hides the web view before loading. url must not be null while the web view is
    // bound, since contains is called on it.
    public void loadPage(String url) {

        currentUrl = url;
        webLoaded = true;

        if (article_webview != null) {
            nonet_layout.setVisibility(View.GONE);

            if (this.loadingImageView.getVisibility() == View.GONE) {
                this.loadingImageView.setVisibility(View.VISIBLE);
                this.article_webview.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.progress_round);
                anim.setFillAfter(true);
                if (anim != null) {
                    loadingImageView.startAnimation(anim);
                }
            }

            //如果URL中含有参数，在后面加上uuid
            if (url.contains("?")) {
                // Example: "...?tag_id=7" becomes "...?tag_id=7&uuid=<user_id>". A URL without '?'
                // is loaded unchanged and gets no uuid.
                url += "&uuid=" + UserPrefs.getString(context, "user_id", "");
            }

            this.article_webview.loadUrl(url);
        }
    }

    private void injectImageLoadScript() {
        String js = readAssetText("imageload.js");
        if (!TextUtils.isEmpty(js))
            this.article_webview.loadUrl(js);
    }

    // Joins the asset's lines with the line breaks removed, so a file holding "a" and "b" on two
    // lines yields "ab". Any exception while opening or reading is printed and leaves "" as the
    // result. The reader is closed in finally whether or not reading succeeded.
    private String readAssetText(String fileName) {
        String result = "";
        BufferedReader bufReader = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);
            String line = "";

            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    //点击事件
    @OnClick({R.id.article_back_image_layout,
            R.id.article_share_icon_image,
            R.id.article_fav_icon_image,
            R.id.net_refreash})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_refreash:
                // Retry does nothing until some page has been requested, because currentUrl starts
                // as "".
                if (!TextUtils.isEmpty(currentUrl)) {
                    this.loadPage(currentUrl);
                }
                break;
            case R.id.article_back_image_layout:
                if (pushFlag == 1) {//判断如果是推送点击流转到的这个界面
                    Intent intent = new Intent(context, AlvoLixActivity.class);
                    startActivity(intent);
                    // Cleared so that the key and onBackPressed handlers that fire next see 0 and
                    // do not start AlvoLixActivity a second time.
                    pushFlag = 0;
                }
                finish();
                break;
            case R.id.article_fav_icon_image: {
                // When the login check fails, only the please_login toast is shown. Otherwise the
                // icon is flipped first and then the matching de_collect or collect request is
                // sent. For sources other than topic (0) or news (1), only the icon is flipped.
                if (!AppHelper.checkLoginOrRedirect(this)) {
                    CommonUtils.showShortToast(this, this.getResources().getString(R.string.please_login));
                } else {
                    if (this.article_fav_icon_image.isSelected()) {
                        this.article_fav_icon_image.setSelected(false);
                        if (articleFrom == 0) {
                            postCollectAction("api/v1/topic/de_collect");
                        } else if (articleFrom == 1) {   //新资讯
                            postCollectAction("api/v1/news/c/de_collect");
                        }
                    } else {
                        this.article_fav_icon_image.setSelected(true);
                        if (articleFrom == 0) {
                            postCollectAction("api/v1/topic/collect");
                        } else if (articleFrom == 1) {  //新资讯
                            postCollectAction("api/v1/news/c/collect");
                        }
                    }
                }
            }
            break;
            case R.id.article_share_icon_image: {
                ShareDialog dialog = new ArticleShareBuilder(this, context);

                dialog.setSaveState(shareStyle);
                dialog.show();
            }
            break;
            default:
                break;
        }
    }

    // Sends a collect or de-collect request for the current article. It returns without sending
    // anything if the first login check fails, shows a toast when the network is unavailable, and
    // otherwise chooses the id parameter by source.
    final void postCollectAction(String actionUrl) {

        if (!AppHelper.checkLoginOrRedirect(this)) {
            return;
        }

        if (!ListUtil.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, this.getResources().getString(R.string.no_net_connet));
        } else {
            if (AppHelper.checkLoginOrRedirect(context)) {
                if (articleFrom == 0) {//话题
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("accesstoken", UserPrefs.getString(this.context, "user_accesstoken", ""));
                    params.put("topic_id", articleId);
                    actionUrl = FeedRequest.buildUrl(actionUrl);
                    FeedRequest.fetchFeedWithContext(BaseFeed.class, this.context, actionUrl, params, new ArticleCollectCallback(this));
                } else {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("accesstoken", UserPrefs.getString(this.context, "user_accesstoken", ""));
                    params.put("art_id", articleId);
                    FeedRequest.fetchFeedWithContext(BaseFeed.class, this.context, FeedRequest.buildUrl(actionUrl), params, new ArticleCollectUrlCallback(this, actionUrl));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK, which needs them to report the outcome of
        // shares completed in another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // While Constants.newArticlePosted is 1, topic and message pages reload on every resume,
        // because this method never resets the flag. The appended "?scroll=1" also makes loadPage
        // add &uuid=.
        if (Constants.newArticlePosted == 1) {
            if (articleId != null && !"".equals(articleId)) {
                if (articleFrom == 0 || articleFrom == 2) {

                    this.loadPage(ApiPaths.buildUrl("topic/", new String[]{this.articleId}) + "?scroll=1");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    // Back key presses pass through here for both the down and the up event, before onKeyDown and
    // onBackPressed run. The first handler to see pushFlag set to 1 resets it, so AlvoLixActivity
    // starts only once. The event is still passed on to super.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pushFlag == 1) {//判断如果是推送点击流转到的这个界面
                Intent intent = new Intent(context, AlvoLixActivity.class);
                startActivity(intent);
                pushFlag = 0;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (pushFlag == 1) {//判断如果是推送点击流转到的这个界面
            Intent intent = new Intent(context, AlvoLixActivity.class);
            startActivity(intent);
            pushFlag = 0;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (pushFlag == 1) {//判断如果是推送点击流转到的这个界面
                    Intent intent = new Intent(context, AlvoLixActivity.class);
                    startActivity(intent);
                    pushFlag = 0;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected boolean usesEventBus() {
        return false;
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

    // Declared as an inner, non-static class so it can read the activity's replyEnabled field. Its
    // context is the activity passed in from initTitleViews.
    public class ArticleJsBridge {

        private Context context;


        public ArticleJsBridge(Context context) {
            this.context = context;
        }


        @JavascriptInterface
        public void reply(String comment, String authorName, String authorId, String noteId) {

            if (!AppHelper.checkLoginOrRedirect(context)) {
                return;
            }
            if (replyEnabled) {
                return;
            }



        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        FeedRequest.cancelRequests(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is paused and then destroyed after the base onDestroy has run. It must not
        // be used after destroy, so no later code may call loadPage.
        article_webview.onPause();
        article_webview.destroy();
    }

}
