/*
 * Shows the signed-in user's avatar, login name and invitation code, and shares an invitation
 * through seven channels. initView first renders any cached share data stored as JSON under
 * "my_fenxiang", then requests "api/v1/user/share" with the stored access token and hands the
 * result to FenXiangLoadCallback. viewOnClick builds one Umeng ShareAction with shared title,
 * text, link and logo. WeChat, Moments, QQ, Qzone and Weibo go through that action, while email
 * and SMS launch system intents instead. The shareBean field links these parts: when it is null,
 * every message falls back to generic wording without a code.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.JsonUtils;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.FenXiangBean;
import main.java.cn.velrenex.hybcanlendar.dao.FenXiangFeed;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.Constants;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.LoadingDialog;

/**
 * 分享给朋友
 */
public class FenXiangActivity extends BaseTitleActivity {
    @Bind(R.id.iv_TouXiang)
    SimpleDraweeView ivTouXiang;
    @Bind(R.id.tv_UserName)
    TextView tvUserName;
    @Bind(R.id.tv_HaoYunHao)
    TextView tvHaoYunHao;
    /**
     * Set to this in initView and used as the Context for preferences, the feed request and
     * toasts.
     */
    FenXiangActivity activity;
    private UMSocialService shareService;

    @Override
    protected boolean usesEventBus() {
        return true;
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
        return R.layout.activity_fenxiang;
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
        // Config.dialog is a static Umeng field, so this dialog is shared by every share call and
        // is replaced each time the screen initializes.
        Config.dialog=new LoadingDialog(this);
        activity=this;
        setTitleText("分享给好友");

        // An empty string (the default when nothing is stored) skips parsing, so the screen stays
        // empty until updateView is called with data.
        String dataStr = UserPrefs.getString(activity, "my_fenxiang", "");
        if (!TextUtils.isEmpty(dataStr)) {
            shareBean = JsonUtils.fromJson2(dataStr, FenXiangBean.class);
            updateView();
        }

        initTitleViews();

    }

    private void initTitleViews() {
        HashMap param = new HashMap();
        param.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        String url = FeedRequest.buildUrl("api/v1/user/share");
        // The callback receives this activity. The request carries only the access token, which is
        // an empty string when none is stored.
        FeedRequest.fetchFeed(FenXiangFeed.class, activity, url, param, new FenXiangLoadCallback(this));

    }

    /**
     * Null until filled from the cache or elsewhere. updateView and viewOnClick both check for
     * null before reading it.
     */
    FenXiangBean shareBean = null;

    /**
     * The avatar is set only for a non-empty URL, while name and code are always written. For
     * example, code 1234 displays as "邀请码:  1234".
     */
    final void updateView() {
        if (shareBean != null) {
            if (!TextUtils.isEmpty(shareBean.getAvatar())) {
                ivTouXiang.setImageURI(Uri.parse(shareBean.getAvatar()));
            }
            tvUserName.setText(shareBean.getLoginname());
            tvHaoYunHao.setText("邀请码:  " + shareBean.getCode());
        }
    }

    @OnClick({R.id.ll_WeiXin, R.id.ll_PengYouQuan, R.id.ll_YouJian, R.id.ll_DuanXin, R.id.ll_QQ, R.id.ll_KongJian, R.id.ll_WeiBo})
    public void viewOnClick(View v) {
        UMImage image = new UMImage(context, "http://img.app.example/logo/logo_square_beiyun.png");
        String targetUrl = Constants.DOWNLOAD_PAGE_URL;
        // With a bean whose code is 1234, the body becomes "邀请码：1234" followed by a line about the
        // 200-point signup reward. Without a bean, it is a single generic invitation line.
        String content=shareBean!=null?"邀请码："+shareBean.getCode()+"\n注册填写即送200好孕棒":"快来一起好孕吧~";

        // ShareAction needs an Activity, so the context is cast. Title, text, link and logo set
        // here are defaults that the Moments and Weibo branches override.
        ShareAction action = new ShareAction((Activity) context);
        action.withTargetUrl(targetUrl)
                .withTitle("身边姐妹都在用的备孕神器，下载的都好孕了")
                .withText(content)
                .withMedia(image);
        switch (v.getId()) {
            case R.id.ll_WeiXin:
                action.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case R.id.ll_PengYouQuan:
                // Moments uses one string as both title and text: the slogan plus the code, or the
                // generic line when there is no bean.
                String code=shareBean!=null?"一款用了就会好孕的备孕神器~\n邀请码："+shareBean.getCode():"一款用了就会好孕的备孕神器~\n快来一起好孕吧~";
                action.withTitle(code).withText(code)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();

                break;
            case R.id.ll_YouJian:
                // Email bypasses the Umeng action and goes through a system chooser, with request
                // code 1001. The body is content followed by the download link.
                Intent data=new Intent(Intent.ACTION_SEND);
		data.setType("plain/text");
                data.putExtra(Intent.EXTRA_SUBJECT,"身边姐妹都在用的备孕神器，下载的都好孕了");//设置邮件默认标题
		data.putExtra(Intent.EXTRA_TEXT,content+"\n立即下载："+targetUrl);//设置要默认发送的内容
		startActivityForResult(Intent.createChooser(data,"请选择邮件发送软件"),1001);
                break;
            case R.id.ll_DuanXin:
                // Starting an activity that no installed app can handle throws, so the catch shows
                // a toast saying no SMS app is available instead of crashing. The body joins
                // title, content and link with newlines.
                try{
                    Uri uri = Uri.parse("smsto:");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.putExtra("sms_body", "身边姐妹都在用的备孕神器，下载的都好孕了"+"\n"+ content+"\n"+"立即下载："+targetUrl);
                    it.setType("vnd.android-dir/mms-sms");
                    startActivityForResult(it,1002);
                } catch(Exception e) {
                    ToastUtil.showToast(activity , "您的手机上暂无可用短信应用,请下载");
                    e.printStackTrace();
                }
                break;
            case R.id.ll_QQ:
                action.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case R.id.ll_KongJian:
                action.setPlatform(SHARE_MEDIA.QZONE).share();
                break;
            case R.id.ll_WeiBo:
                // Weibo builds the same combined title and text as Moments before sharing to SINA.
                String code1=shareBean!=null?"一款用了就会好孕的备孕神器~\n邀请码："+shareBean.getCode():"一款用了就会好孕的备孕神器~\n快来一起好孕吧~";
                action.withTitle(code1).withText(code1).setPlatform(SHARE_MEDIA.SINA).share();
                break;
        }
    }

    /**
     * Umeng analytics session tracking needs onResume and onPause to be called in pairs, matching
     * each lifecycle call here.
     */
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
}
