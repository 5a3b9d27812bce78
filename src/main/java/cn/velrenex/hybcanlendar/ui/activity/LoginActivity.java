/*
 * Runs a two-step phone login screen: a launch view with a logo and entry buttons, then a login
 * panel where the user enters a phone number, requests an SMS code and submits both. The
 * isLaunchMode flag, taken from the intent extras, decides in initView whether the logo step plays
 * first or the panel opens directly. It also decides whether the back arrow returns to the logo
 * step or closes the screen. Taps reach onViewClick, which validates input and calls
 * sendVerificationCode, requestSmsCode or initTitleViews. The last two post requests through
 * FeedRequest with callbacks that hold this activity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedRequest;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed;
import main.java.cn.velrenex.hybcanlendar.util.AnimUtil;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.DeviceIdHelper;
import main.java.cn.velrenex.hybcanlendar.util.KeyboardUtil;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.edittext.EditTextLayout;

public class LoginActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Extra key for the launch-mode flag read in handleIntentExtras. A caller that omits it gets
     * false, so the login panel opens directly.
     */
    public static String firstStartKey = "isfrast";
    private static final int FOUR_CONST=4;
    private static final int FIVE_CONST=5;
    private static final int SIX_CONST=6;
    private static final int SEVEN_CONST=7;
    private static final int EIGHT_CONST=8;
    @Bind(R.id.et_userphone)
    EditTextLayout et_userphone;
    @Bind(R.id.ed_yanzhengma)
    EditTextLayout ed_yanzhengma;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.go_login)
    TextView go_login;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;
    @Bind(R.id.tv_rigst)
    TextView tv_rigst;
    @Bind(R.id.ll_login_mode)
    FrameLayout ll_login_mode;
    @Bind(R.id.iv_left_btn)
    ImageView iv_left_btn;
    @Bind(R.id.tv_logo_text)
    TextView tv_logo_text;
    @Bind(R.id.tv_logo_text_two)
    TextView tv_logo_text_two;
    @Bind(R.id.ll_buttom_linear)
    LinearLayout ll_buttom_linear;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.ll_input_yanzhenma)
    LinearLayout ll_input_yanzhenma;
    @Bind(R.id.tv_login_top)
    TextView tv_login_top;
    @Bind(R.id.tv_get_yanzhengma)
    TextView tv_get_yanzhengma;
    @Bind(R.id.tv_timer_down)
    TextView tv_timer_down;
    UserRegistFeed registFeed;
    /**
     * Starts as true but is overwritten from the extras. True means the logo step shows first and
     * the back arrow returns to it.
     */
    private boolean isLaunchMode = true;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    protected void initView() {
        // The back arrow starts hidden and is revealed only by the non-launch branch and by
        // showLoginPanel. onKeyDown uses its visibility to tell which step is on screen.
        iv_left_btn.setVisibility(View.GONE);
        hideTitleBar();
        // Non-launch mode skips the logo step: the panel is shown and animated in, while the top
        // block and the bottom buttons are removed.
        if (!isLaunchMode) {
            iv_left_btn.setVisibility(View.VISIBLE);
            ll_login_mode.setVisibility(View.VISIBLE);
            animateLoginPanelIn();
            ll_top.setVisibility(View.GONE);
            ll_buttom_linear.setVisibility(View.GONE);
        } else {
            animateLogoIn();
        }

        // Both inputs get number-only keyboards in either mode.
        setNumericInputTypes();
    }

    /**
     * 注册/登陆
     */
    @OnClick({R.id.tv_rigst, R.id.iv_left_btn, R.id.tv_login,R.id.go_login,R.id.tv_get_yanzhengma,R.id.tv_timer_down})
    public void onViewClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 注册
            case R.id.tv_rigst:
                Intent i = new Intent(context, EditUserInfoActivity.class);
                i.putExtra(EditUserInfoActivity.isYouKeKey, true);
                startActivity(i);
                break;
            // 退回到第一部
            case R.id.iv_left_btn:
                // In launch mode the arrow returns to the first step: it hides the keyboard and
                // the panel and brings back the top block and bottom buttons. onKeyDown repeats
                // these same steps, so the two must change together.
                if (isLaunchMode) {
                    KeyboardUtil.hideKeyboard(this);
                    iv_left_btn.setVisibility(View.GONE);
                    AnimUtil.hideView(ll_login_mode);
                    AnimUtil.showView(ll_top);
                    AnimUtil.showView(ll_buttom_linear);
                } else {
                    finish();
                }

                break;
            // 登录入口
            case R.id.tv_login:
                showLoginPanel();
                break;
            case R.id.tv_get_yanzhengma:
                sendVerificationCode(false);
                break;

            // 重发验证码
            case R.id.tv_timer_down:
                // While isCountingDown is true, taps on the countdown text do nothing.
                // requestSmsCode sets the flag before every request.
                if (!isCountingDown) {
                    sendVerificationCode(true);
                }

                break;

            // 登陆按钮
            case R.id.go_login:
                // Both inputs are trimmed before the emptiness checks, so input made only of
                // spaces counts as empty. Return leaves onViewClick without sending anything.
                if (TextUtils.isEmpty(et_userphone.getText().trim())) {
                    ToastUtil.show(context, "请输入电话号码~");
                    return;
                }
                if (TextUtils.isEmpty(ed_yanzhengma.getText().trim())) {
                    ToastUtil.show(context, "请输入验证码~");
                    return;
                }

                // Reached only when both inputs hold text. initTitleViews sends the phone-check
                // request.
                initTitleViews();
                break;


        }
    }

    /**
     * 检查注册/登陆
     */
    private void initTitleViews() {
        // With no connection it shows a toast and returns before showLoading, so no loading state
        // is opened.
        if (!ListUtil.isNetworkConnected(this)) {
            ToastUtil.show(context, getResources().getString(R.string.no_net_connet));
            return;
        } else {
            showLoading();
        }
        // phone is final because it is handed to the callback, which receives the number that was
        // sent.
        final String phone = et_userphone.getText().trim();
        String yanzhenma = ed_yanzhengma.getText().trim();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone",phone);
        map.put("code",yanzhenma);
        // A missing stored user_id is sent as an empty string rather than left out.
        map.put("user_id", UserPrefs.getString(context, "user_id", ""));
        // The cast requires context to be an Activity. Any other Context type throws
        // ClassCastException here.
        map.put("device", AppHelper.buildDeviceInfoJson((Activity) context));
        map.put("deviceNo",DeviceIdHelper.getInstance(context).getDeviceId().toString());
        // The response is parsed as UserRegistFeed and passed to LoginPhoneRequestCallback
        // together with this activity and the phone number.
        FeedRequest.fetchFeedWithContext(UserRegistFeed.class, context,FeedRequest.buildUrl("api/v1/user/phone/check"), map ,new LoginPhoneRequestCallback(LoginActivity.this, phone));

    }
    /*
     * 发送验证码
     */
    private void sendVerificationCode(boolean isResend) {
        // Unlike the login check, this text is not trimmed, so spaces count toward the
        // 11-character length.
        String username = et_userphone.getText();
        // Only exactly 11 characters pass. For example, 12345678901 sends a code, while 1234567890
        // (10 characters) gets the format toast.
        if (!TextUtils.isEmpty(username) && username.length() == 11) {
            // A resend only repeats the request. A first send also runs animateCodeInputOut and
            // hides the get-code button.
            if (isResend) {
                requestSmsCode(username);
            } else {
                animateCodeInputOut();
                AnimUtil.hideView(tv_get_yanzhengma);
                requestSmsCode(username);
            }

        } else if (username.length() == 0) {
            ToastUtil.show(context, "您什么都还没有输入哦~");
        } else if (username.length() > 0 && username.length() != 11) {
            ToastUtil.show(context, "您输入的手机号格式有误~");
        }

    }

    private void requestSmsCode(String phone) {
        // Set before the request goes out, so a tap on the countdown text during the request
        // cannot send it again.
        isCountingDown = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The get-code button is made unfocusable and disabled so it cannot start another first
        // send.
        tv_get_yanzhengma.setFocusable(false);
        tv_get_yanzhengma.setEnabled(false);
        FeedRequest.fetchFeedWithContext(BaseFeed.class, context, FeedRequest.buildUrl("api/v1/user/smscode"), params, new LoginCountdownCallback(LoginActivity.this));
    }


    /**
     * Countdown state shared with the handler built on LoginMessageHandler.
     */
    int countdownSeconds = 60;
    boolean isCountingDown = false;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity, which is
     * the main thread. Messages it handles can therefore touch views.
     */
    Handler timerHandler = new Handler(new LoginMessageHandler(this));



    /**
     * 第一部的动画（输入手机号的时候 ）
     */
    private void animateCodeInputOut() {
        // The offset is the negated result of ListUtil.dipToPx for 30, so it scales with display
        // density.
        int offset = -ListUtil.dipToPx(context, 30);
        AnimUtil.translateWithCallback(context, ll_input_yanzhenma, new LoginDismissListenerI(this), 0, offset, 300, 200);
        AnimUtil.translateWithCallback(context, go_login, new LoginDismissListenerJ(this), 0, offset, 300, 200);
    }

    /**
     * Records whether the panel's slide-in has already run, so later openings in showLoginPanel
     * only show the panel.
     */
    private boolean loginPanelOpened = false;

    /**
     * 开始登陆的动画
     */
    private void showLoginPanel() {
        AnimUtil.hideView(ll_buttom_linear);
        AnimUtil.hideView(ll_top);
        iv_left_btn.setVisibility(View.VISIBLE);
        ll_login_mode.setVisibility(View.VISIBLE);
        if (loginPanelOpened) {
            AnimUtil.showView(ll_login_mode);
        } else {
            animateLoginPanelIn();
        }
        loginPanelOpened = true;
    }

    private void animateLoginPanelIn() {
        int offset = -ListUtil.dipToPx(context, 30);
        // The three calls differ only in view, listener and last argument (200, 400, 600), giving
        // the header, phone input and get-code button distinct timing.
        AnimUtil.translateWithCallback(context, tv_login_top, new LoginDismissListenerK(this), 0, offset, 300, 200);
        AnimUtil.translateWithCallback(context, et_userphone, new LoginDismissListenerN(this), 0, offset, 300, 400);
        AnimUtil.translateWithCallback(context, tv_get_yanzhengma, new LoginDismissListenerO(this), 0, offset, 300, 600);
    }

    private void animateLogoIn() {
        ll_top.setVisibility(View.VISIBLE);
        int offset = -ListUtil.dipToPx(context, 30);
        // The logo, the two text lines and the bottom buttons use last arguments 500, 700, 1000
        // and 1250. The buttons also use 500 instead of 300 as the second-to-last argument.
        AnimUtil.translateWithCallback(context, iv_logo, new LoginDismissListenerP(this), 0, offset, 300, 500);
        AnimUtil.translateWithCallback(context, tv_logo_text, new LoginDismissListenerQ(this), 0, offset, 300, 700);
        AnimUtil.translateWithCallback(context, tv_logo_text_two, new LoginDismissListenerR(this), 0, offset, 300, 1000);
        AnimUtil.translateWithCallback(context, ll_buttom_linear, new LoginDismissListenerS(this), 0, offset, 500, 1250);
    }


    private void setNumericInputTypes() {
        et_userphone.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        ed_yanzhengma.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }


    @Override
    protected void handleIntentExtras(Bundle extras) {
        // Bundle.getBoolean returns false when the key is absent, which selects non-launch mode.
        this.isLaunchMode = extras.getBoolean(firstStartKey);
    }

    @Override
    protected View getContentView() {
        return null;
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
    protected boolean isLandscape() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // A visible arrow means the login panel is up. Only then, and only in launch mode, is
            // back consumed to return to the first step. Otherwise the default key handling runs.
            if (iv_left_btn.getVisibility() == View.VISIBLE) {
                if (isLaunchMode) {
                    KeyboardUtil.hideKeyboard(this);
                    iv_left_btn.setVisibility(View.GONE);
                    AnimUtil.hideView(ll_login_mode);
                    AnimUtil.showView(ll_top);
                    AnimUtil.showView(ll_buttom_linear);

                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void handleEvent(HaoEvent eventBusClickEvent) {
        // Only an event whose type is login_finish closes the screen; any other event is ignored.
        if (eventBusClickEvent != null) {
            String clickTag = eventBusClickEvent.getEventType();
            if (clickTag.equals("login_finish")) {
                finish();
            }
        }
    }
}
