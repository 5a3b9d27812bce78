/*
 * Collects menstrual data through number and date picker dialogs, then registers the user.
 * readExtras decides between a visitor registration, which sends device details, and a full
 * registration, which also sends the nickname, phone and invite code from the launch extras. Views
 * are injected by the generated view binder when onCreate calls ButterKnife.bind. Clicks on the
 * four rows, the register button and the back button all go through onViewClick. Both submit paths
 * check the network first, show the loading dialog and hand the result to a callback built with
 * this activity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.DateDialog;
import com.alvolix.widget.MensesDialog;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.UserRegistFeed;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AnimUtil;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.DeviceIdHelper;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

public class EditUserInfoActivity extends BaseTitleActivity {
    //输入手机号
    public static String phoneNumberKey = "phone_number";
    //输入昵称
    public static String nickNameKey = "nickName";
    //输入手机号
    public static String phoneNoKey = "phoneNo";
    //输入邀请码
    public static String yaoqingmaKey = "yaoqingma";
    //是否游客注册
    public static String isYouKeKey = "is_you_ke";

    UserRegistFeed userRegistFeed;

    private String nickName;
    private String phoneNo;
    private String yaoqingma;

    @Bind(R.id.tv_menses_day)
    TextView tv_menses_day;// 月经天数
    @Bind(R.id.tv_menses_zhouqi)
    TextView tv_menses_zhouqi;//月经周期
    @Bind(R.id.tv_after_menses)
    TextView tv_after_menses;//上次月经
    @Bind(R.id.tv_beiyun)
    TextView tv_beiyun;  //备孕开始日期
    @Bind(R.id.tv_rigst)
    TextView tv_rigst;
    @Bind(R.id.ll_menses_days)
    LinearLayout ll_menses_days;
    @Bind(R.id.ll_menses_zhouqi)
    LinearLayout ll_menses_zhouqi;
    @Bind(R.id.ll_mensens_after_date)
    LinearLayout ll_mensens_after_date;
    @Bind(R.id.ll_begin_beiyun_date)
    LinearLayout ll_begin_beiyun_date;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_left_btn)
    ImageView ivLeftBtn;

    /**
     * Holds only the most recently opened number picker; each click on a menses row builds a new
     * dialog rather than reusing the previous one.
     */
    private MensesDialog numberPickerDialog;
    private DateDialog datePickerDialog;
    /**
     * Set in readExtras. It stays false unless the launch extras set is_you_ke, and it alone picks
     * which endpoint tv_rigst submits to.
     */
    private boolean isYouKe = false;
    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_userinfo;
    }

    @Override
    protected void initView() {
        // The base title bar is hidden because tv_title and iv_left_btn come from this activity's
        // own layout.
        hideTitleBar();
        initTitleViews();
    }
    /**
     * 初始化界面
     */
    private void initTitleViews() {
        // All six calls pass the same arguments except the view, the listener and the last int.
        // That int grows by 200 per view, from 200 for the title to 1200 for tv_rigst, so the
        // views start in the order listed. The offset is 30 dp converted to pixels and negated.
        AnimUtil.startEnterAnimation(context,  tv_title, new EditUserInfoCallback(this),       0L,  -ListUtil.dip2px(context, 30f),  300l,    200);
        AnimUtil.startEnterAnimation(context, ll_menses_days,new EditUserInfoNoOpListener(this), 0L, -ListUtil.dip2px(context, 30f),   300l, 400);
        AnimUtil.startEnterAnimation(context,  ll_menses_zhouqi,new EditUserInfoNoOpDialogListener(this), 0L,  -ListUtil.dip2px(context, 30f),    300l,    600);
        AnimUtil.startEnterAnimation(context, ll_mensens_after_date,new EditUserInfoNoOpCancelListener(this), 0L,-ListUtil.dip2px(context, 30f),    300l,    800);
        AnimUtil.startEnterAnimation(context,  ll_begin_beiyun_date,new EditUserInfoNoOpConfirmListener(this),  0L,  -ListUtil.dip2px(context, 30f),    300l,   1000);
        AnimUtil.startEnterAnimation(context,  tv_rigst,new EditUserInfoNoOpDismissListener(this),  0L,  -ListUtil.dip2px(context, 30f),    300l,    1200);
    }
    @OnClick({R.id.ll_menses_days,R.id.ll_menses_zhouqi,R.id.ll_mensens_after_date,R.id.ll_begin_beiyun_date,R.id.tv_rigst,R.id.iv_left_btn})
    public void onViewClick(View v){
        // The two number rows and the two date rows each construct a fresh dialog, title it and
        // show it. Only tv_rigst sends anything to the server.
        switch (v.getId()){
            case R.id.ll_menses_days:  //月经天数
                // The int passed is 1 here and 2 for the cycle picker. Apart from the class, it is
                // the only difference between how the two number pickers are built.
                numberPickerDialog = new EditUserInfoMensesDayPicker(this, context, 1);
                numberPickerDialog.setDateTitle("月经天数");
                numberPickerDialog.show();
                break;
            case R.id.ll_menses_zhouqi: // 月经周期
                numberPickerDialog = new EditUserInfoMensesCyclePicker(this, context, 2);
                numberPickerDialog.setDateTitle("月经周期");
                numberPickerDialog.show();
                break;
            case R.id.ll_mensens_after_date://上次月经
                datePickerDialog=new EditUserInfoAfterMensesDatePicker(this,context);
                datePickerDialog.setDateTitle("上次月经");
                datePickerDialog.show();
                break;
            case R.id.ll_begin_beiyun_date://备孕开始日期
                datePickerDialog=new BeiyunDatePicker(this,context);
                datePickerDialog.setDateTitle("备孕开始日期");
                datePickerDialog.show();
                break;
            case R.id.tv_rigst://注册
                // The choice is fixed at launch by readExtras, not by anything the user enters on
                // this screen.
                if(isYouKe){
                    submitVisitorRegistration();
                }else {
                    submitRegistration();
                }
                break;
            case R.id.iv_left_btn://返回
                finish();
                break;
        }
    }

    /**
     * 提交游客注册请求
     */
    private void submitVisitorRegistration() {
        // With no network, only a toast is shown. No loading dialog appears and no request is
        // sent.
        if (!ListUtil.isNetworkConnected(context)) {
            CommonUtils.showShortToast(context, context.getResources().getString(R.string.no_net_connet));
        } else {
            // The loading dialog is shown before the parameters are built, and the request is then
            // sent with EditUserInfoLoginCallback.
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("deviceNo", DeviceIdHelper.getInstance(context).getDeviceId().toString());
            params.put("device", AppHelper.buildDeviceInfoJson(this));
            params.put("orientation", AppHelper.buildOrientationJson(context));

            // The visitor endpoint receives only the device number, device info and orientation.
            FeedRequest.fetchFeedWithContext(UserRegistFeed.class, context,
                    FeedRequest.buildUrl("api/v1/user/visitor"), params, new EditUserInfoLoginCallback(this));
        }
    }
    /**
     * 提交注册请求
     */
    private void submitRegistration() {
        if (!ListUtil.isNetworkConnected(context)) {
            CommonUtils.showShortToast(context, context.getResources().getString(R.string.no_net_connet));
        } else {
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<>();
            // These three values are whatever readExtras stored. Bundle.getString yields null for
            // an extra that was never put.
            params.put("nickname", nickName);
            params.put("phone", phoneNo);
            params.put("deviceNo", DeviceIdHelper.getInstance(context).getDeviceId().toString());
            params.put("yaoqingma", yaoqingma);
            params.put("device", AppHelper.buildDeviceInfoJson(this));
            params.put("orientation", AppHelper.buildOrientationJson(context));

            FeedRequest.fetchFeedWithContext(UserRegistFeed.class, context,
                    FeedRequest.buildUrl("api/v1/user/reg_new"), params, new EditUserInfoRegisterCallback(this));
        }
    }

    @Override
    protected void readExtras(Bundle extras) {
        // getBoolean returns false for a missing key, so an intent without is_you_ke takes the
        // full registration path.
        isYouKe = extras.getBoolean(isYouKeKey);
            nickName =extras.getString(nickNameKey);
            phoneNo = extras.getString(phoneNoKey);
        yaoqingma = extras.getString(yaoqingmaKey);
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns. It fills the @Bind fields and wires
        // onViewClick through the generated view binder.
        ButterKnife.bind(this);
    }

}
