/*
 * Lets a new user enter a nickname and an optional invite code, then either forwards them to the
 * profile-editing screen or registers them with the server. initView staggers the entry of the
 * title, both input fields, the confirm button and the back icon, and readExtras supplies the
 * phone number that both exits carry. The confirm path chooses by the stored user_id: if it is
 * empty, the data go on to EditUserInfoActivity; otherwise initTitleViews posts them to the
 * reg_new endpoint with a callback. Back, by icon or key, returns to LoginActivity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AnimationUtil;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.DeviceIdHelper;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import com.alvolix.util.ToastUtil;
import main.java.cn.velrenex.hybcanlendar.view.edittext.EditTextLayout;

public class NewUserActivity extends BaseTitleActivity {
    @Bind(R.id.et_nickname)
    EditTextLayout et_nickname;
    @Bind(R.id.et_yaoqingma)
    EditTextLayout et_yaoqingma;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    /**
     * Filled from the input fields on each confirm tap and read later by initTitleViews when it
     * builds the request.
     */
    private String nickname;
    private String inviteCode;
    /**
     * Extra key that callers use to pass the phone number; readExtras reads it into phoneNumber.
     */
    public static String phoneNumberKey = "phone_number";
    String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user;
    }

    @Override
    protected void initView() {
        // Each animateIn call hands over a Runnable that makes the next view in the chain visible:
        // title, nickname, invite code, confirm button, back icon. The last argument rises by 200
        // per step, from 200 to 800.
        hideTitleBar();
        AnimationUtil.animateIn(context, title_text, new Runnable() {
            @Override
            public void run() {
                et_nickname.setVisibility(View.VISIBLE);
            }
        }, 0, ListUtil.dpToPx(context, 30), 300, 200);
        AnimationUtil.animateIn(context, et_nickname, new Runnable() {
            @Override
            public void run() {
                et_yaoqingma.setVisibility(View.VISIBLE);
            }
        }, 0, ListUtil.dpToPx(context, 30), 300, 400);
        AnimationUtil.animateIn(context, et_yaoqingma, new Runnable() {
            @Override
            public void run() {
                tv_ok.setVisibility(View.VISIBLE);
            }
        }, 0, ListUtil.dpToPx(context, 30), 300, 600);
        AnimationUtil.animateIn(context, tv_ok, new Runnable() {
            @Override
            public void run() {
                iv_back.setVisibility(View.VISIBLE);
            }
        }, 0, ListUtil.dpToPx(context, 30), 300, 800);

    }

    @OnClick({R.id.tv_ok, R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                // Leaving this screen goes back to login instead of the previous activity, and
                // finish removes this one from the stack.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                finish();
                break;
            }
            case R.id.tv_ok: // 新用户设置昵称
                MobclickAgent.onEvent(NewUserActivity.this, "reg_nickname");
                // Both values are trimmed, so a nickname of only spaces counts as empty and is
                // rejected below; the invite code may stay empty.
                nickname = et_nickname.getText().trim();
                inviteCode = et_yaoqingma.getText().trim();
                if (TextUtils.isEmpty(nickname)) {
                    showToastReturnNull("请输入昵称~");
                } else {
                    // An empty stored user_id, which is also the default when none is saved, sends
                    // the collected data on to EditUserInfoActivity with isYouKe false; otherwise
                    // the nickname is registered here.
                    String userId = UserPrefs.getString(context, "user_id", "");
                    if (TextUtils.isEmpty(userId)) {
                        startActivity(new Intent(context, EditUserInfoActivity.class)
                                .putExtra(EditUserInfoActivity.isYouKeKey, false)
                                .putExtra(EditUserInfoActivity.nickNameKey, nickname)
                                .putExtra(EditUserInfoActivity.yaoqingmaKey, inviteCode)
                                .putExtra(EditUserInfoActivity.phoneNoKey, phoneNumber));
                        finish();
                    } else {
                        initTitleViews();
                    }
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon: the back key opens LoginActivity and finishes this screen. False
        // is returned for every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            finish();
        }
        return false;
    }

    private void initTitleViews() {
        // Without network, the request is skipped and only a toast appears, leaving the user on
        // this screen to retry.
        if (!ListUtil.isNetworkAvailable(context)) {
            ToastUtil.showShortToast(context, context
                    .getResources().getString(R.string.no_net_connet));

        } else {
            showLoadingDialog();
            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("nickname", nickname);
            mapParams.put("phone", phoneNumber);
            mapParams.put("deviceNo", DeviceIdHelper.getInstance(context).getDeviceId().toString());
            mapParams.put("yaoqingma", inviteCode);
            mapParams.put("device", AppHelper.buildDeviceInfoJson((Activity) context));
            mapParams.put("orientation", AppHelper.buildOrientationJson(context));
            // user_id is read again from preferences; on this path, onViewClick has already found
            // it non-empty.
            mapParams.put("user_id", UserPrefs.getString(context, "user_id", ""));
            FeedRequest.fetchFeed(UserRegistFeed.class, context,
                    FeedRequest.buildUrl("api/v1/user/reg_new"), mapParams,
                    new UserRegisterCallback(this));
        }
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
    protected void readExtras(Bundle extras) {
        // A missing key leaves phoneNumber null, and that null is passed on unchanged as the phone
        // extra and request parameter.
        phoneNumber =extras.getString(phoneNumberKey);
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick handler through
        // NewUserActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking: each onResume is matched by onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
