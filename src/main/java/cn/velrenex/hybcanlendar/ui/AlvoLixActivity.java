/*
 * Main calendar screen with a left sliding menu that shows the user's profile and links to the
 * social, message and gift screens. On creation initSetup checks for a newer release, builds the
 * menu, seeds default cycle values, creates the CalendarPanel, starts push and binds the user's
 * alias, and runs a one-time fetch sync. Every onResume refreshes the calendar when flagged,
 * starts an upload sync and requests the unread count and profile. The replies arrive in
 * MsgCountCallback and UserInfoCallback, which write back into this activity's package-private
 * fields. Back closes the menu first; otherwise a second press is needed to exit, and usage
 * duration is recorded before finish.
 */
package main.java.cn.velrenex.hybcanlendar.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.VersionBean;
import com.alvolix.mode.VersionFeed;
import com.alvolix.ui.CalendarPanel;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.TodayPrefs;
import com.alvolix.util.cycle.RecordSyncManager;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.BaseDialog;
import com.igexin.sdk.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

import main.java.cn.velrenex.hybcanlendar.dao.AlerDianFeed;
import main.java.cn.velrenex.hybcanlendar.dao.FriendListBean;
import main.java.cn.velrenex.hybcanlendar.dao.UserInfoFeed;
import main.java.cn.velrenex.hybcanlendar.ui.activity.FriendListActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GiftCenterActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.GroupTagActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.MyInfoAcitivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.MyLevelActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.MyMessageActivity;
import main.java.cn.velrenex.hybcanlendar.ui.activity.UserInfoActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import com.alvolix.util.ToastUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

public class AlvoLixActivity extends BaseTitleActivity implements View.OnClickListener, CalendarPanel.BackListener {

   /**
    * Set from outside. The next onResume clears it and shows the loading dialog, which the
    * sync-success event or UserInfoCallback later hides.
    */
   public static boolean pendingRefresh = false;
    /**
     * Static, so it holds the last update dialog shown from any Context; each check replaces it.
     * It is cleared when this screen is destroyed.
     */
    static BaseDialog updateDialog;
    /**
     * Same object as this, set in initView; the callback classes reach resources and toasts
     * through it.
     */
    AlvoLixActivity selfActivity;
    private SlidingMenu slidingMenu;
    /**
     * Package-private so MsgCountCallback and RefreshBadgeTask can reach it; null until initSetup
     * runs.
     */
    CalendarPanel mainHelper;
    /**
     * Red dot in the menu, shown or hidden by MsgCountCallback from the unread count.
     */
    TextView menuRedDot;
    /**
     * True means the next Back press only warns; false means it exits.
     */
    boolean exitPending = true;
    SimpleDraweeView avatarView;
    TextView nameView;
    TextView levelView;
    TextView concernNumberView;
    TextView fansNumberView;


    @Override
    protected int getLayoutId() {

        return R.layout.hyb_acitivity_main;
    }

    @Override
    protected void readExtras(Bundle bundle) {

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
    protected void initView() {
        hideTitleBar();
        // Must be set before initSetup, since every call there passes selfActivity as the Context.
        selfActivity = AlvoLixActivity.this;

        initSetup();

    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    /**
     * Runs from initView on every creation. The cycle defaults below are written only where
     * nothing is stored: period starting today, 5 days long, 28-day cycle.
     */
    private void initSetup() {


        checkVersion(selfActivity);
        initMenuAndViews();
        // A missing or empty MENST_COME_DAYS gets a one-item list holding today's date.
        if (TextUtils.isEmpty(UserPrefs.getString(selfActivity, UserPrefs.MENST_COME_DAYS, "")))
            UserPrefs.setMenstComeDays(selfActivity, Arrays.asList(CommonUtils.getTodayDate()));
        // Zero counts as unset for the period length and both cycle values, so each gets its
        // default only when it reads 0.
        if (UserPrefs.getMenstrualDays(selfActivity) == 0)
            UserPrefs.setMenstrualDays(selfActivity, 5);
        if (UserPrefs.getMenstrualCycle(selfActivity) == 0)
            UserPrefs.setMenstrualCycle(selfActivity, 28);
        if (UserPrefs.getMenstrualCycleSmall(selfActivity) == 0)
            UserPrefs.setMenstrualCycleSmall(selfActivity, 28);
        // Created after the defaults are stored and then set up by initAll; onResume and the event
        // handler reach it through mainHelper.
        mainHelper = CalendarPanel.newInstance(selfActivity, this);
        mainHelper.initAll();

        //初始化个推
        PushManager.getInstance().initialize(selfActivity.getApplicationContext());
        // The alias is built by CommonUtils.toPushAlias from the stored user_id, or from an empty
        // string when none is saved.
        PushManager.getInstance().bindAlias(selfActivity.getApplicationContext(),CommonUtils.toPushAlias(UserPrefs.getString(selfActivity, "user_id", "")));

        //开启同步
        if(TextUtils.isEmpty(UserPrefs.getString(selfActivity,"updata_menses_data",""))){
            // The marker is written before the sync starts, so the fetch runs only on a launch
            // with no marker stored, whatever the sync's outcome.
            UserPrefs.putString(selfActivity,"updata_menses_data","1");
            RecordSyncManager.startFetchSync(selfActivity, false);
        }


        AppHelper.checkAppUpdate(selfActivity);

    }

    private void initMenuAndViews() {
        slidingMenu = new SlidingMenu(this);
        // The menu slides in from the left, and TOUCHMODE_MARGIN lets it be dragged open only from
        // the screen edge.
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.main_menu);
        avatarView = (SimpleDraweeView)findViewById(R.id.user_icon);
        levelView = (TextView)findViewById(R.id.my_level);
        nameView = (TextView)findViewById(R.id.user_name);
        concernNumberView = (TextView)findViewById(R.id.concern_number);
        fansNumberView = (TextView)findViewById(R.id.fans_number);;
        menuRedDot = (TextView) findViewById(R.id.menu_red_dot);
        // All these views route to onClick, which picks the action by view id.
        findViewById(R.id.tv_group).setOnClickListener(this);
        findViewById(R.id.tv_gift).setOnClickListener(this);
        findViewById(R.id.main_ll_level).setOnClickListener(this);
        findViewById(R.id.my_level).setOnClickListener(this);
        findViewById(R.id.user_icon).setOnClickListener(this);
        findViewById(R.id.tv_message).setOnClickListener(this);
        findViewById(R.id.tv_main_calendar).setOnClickListener(this);
        findViewById(R.id.tv_user).setOnClickListener(this);
        findViewById(R.id.ll_fans).setOnClickListener(this);
        findViewById(R.id.ll_guanzhu).setOnClickListener(this);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pagerOpen is a static flag set elsewhere. Clearing it here means one open leads to one
        // refresh of the calendar and records.
        if  (mainHelper != null&&CalendarPanel.pagerOpen){
            CalendarPanel.pagerOpen=false;
            mainHelper.calendarHelper.refresh();
            mainHelper.refreshRecords();
        }

        //特殊时机刷新的回调
        if (pendingRefresh){
            // Cleared first so the loading dialog is shown once per request.
            pendingRefresh=false;
            showLoadingDialog();
        }
        // An upload sync starts on every resume, not only the first.
        RecordSyncManager.startUploadSync(selfActivity, false);

        initTitleViews();
        loadUserInfo();
        // Paired with the call in onPause so the analytics session covers only the time this
        // screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dropping the static reference lets the dialog and its Context be collected once this
        // screen is gone.
        updateDialog = null;
        super.onDestroy();
    }

    @Override
    public void onBack() {
        // Called by CalendarPanel through BackListener; opens or closes the side menu.
        toggleMenu();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_group:
                startActivity(new Intent(AlvoLixActivity.this, GroupTagActivity.class));
                break;
            case R.id.tv_message:
                // Login-gated items open their screen only when checkLoginOrRedirect returns true;
                // tv_group and tv_main_calendar are not gated.
                if (AppHelper.checkLoginOrRedirect(selfActivity)) {
                    startActivity(new Intent(AlvoLixActivity.this, MyMessageActivity.class));
                }
                break;
            case R.id.user_icon:
                if (AppHelper.checkLoginOrRedirect(selfActivity)) {
                    startActivity(new Intent(AlvoLixActivity.this, UserInfoActivity.class));
                }
                break;
            // The level row and the avatar both open UserInfoActivity, while the level text opens
            // MyLevelActivity.
            case R.id.main_ll_level:
                if (AppHelper.checkLoginOrRedirect(selfActivity)) {
                    startActivity(new Intent(AlvoLixActivity.this, UserInfoActivity.class));
                }
                break;
            case R.id.my_level:
                if (AppHelper.checkLoginOrRedirect(selfActivity)) {
                    startActivity(new Intent(AlvoLixActivity.this, MyLevelActivity.class));
                }
                break;
            case R.id.ll_guanzhu:
                if (AppHelper.checkLoginOrRedirect(selfActivity)) {
                    Intent intent = new Intent(selfActivity, FriendListActivity.class);
                    // Both lists get an empty user_id; the fans list differs from the follow list
                    // only by friend_from_flag 1.
                    intent.putExtra("user_id", "");
                    startActivity(intent);
                }
                break;
            case R.id.ll_fans:
                if (AppHelper.checkLoginOrRedirect(selfActivity)) {
                    Intent intent = new Intent(selfActivity, FriendListActivity.class);
                    intent.putExtra("friend_from_flag", 1);
                    intent.putExtra("user_id", "");
                    startActivity(intent);
                }
                break;
            case R.id.tv_main_calendar:
                toggleMenu();
                break;
            case R.id.tv_gift:
                if (AppHelper.checkLoginOrRedirect(selfActivity)) {
                    startActivity(new Intent(AlvoLixActivity.this, GiftCenterActivity.class));
                }
                break;
            case R.id.tv_user:
                if (AppHelper.checkLoginOrRedirect(selfActivity)) {
                    startActivity(new Intent(AlvoLixActivity.this, MyInfoAcitivity.class));
                }
                break;
            default:
                break;
        }
    }


    private void toggleMenu() {
        slidingMenu.toggle();
    }



    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {
        if(event!=null) {
           // After a sync succeeds, the loading dialog is hidden. One second later
           // RefreshBadgeTask refreshes the calendar, which is posted only once mainHelper exists.
           if(event.getEventType().equals("synchronization_succ")){
               hideLoadingDialogDelayed();
               if (null!=mainHelper){
                   new Handler().postDelayed(new RefreshBadgeTask(this),1000L);
               }
           } else if (event.getEventType().equals("finish")){
               // Same exit path as a second Back press: stamp the pref, record usage from the
               // stored entry time (-1 when missing), then finish.
               TodayPrefs.setBoolean(selfActivity, "USER_CREDITS_DURATION_IS_OPEN_CLOCK", true);
               long inTime = TodayPrefs.getLong(selfActivity,"user_credits_intime", -1L);
               AppHelper.recordUsageDuration(selfActivity,inTime);
               finish();
           }

        }
    }

    public void initTitleViews() {
        HashMap<String,String> searchParam = new HashMap<>();
        // The access token is empty when none is stored, and the request is still sent.
        searchParam.put("accesstoken", UserPrefs.getString(selfActivity, "user_accesstoken", ""));
        FeedRequest.fetchFeedWithContext(AlerDianFeed.class, selfActivity, FeedRequest.buildUrl("api/v1/user/msgCount_last"), searchParam, new MsgCountCallback(this));
    }

    private void loadUserInfo() {
        // When offline, only a toast is shown and no request is made, so UserInfoCallback never
        // hides a loading dialog shown by onResume.
        if (!CommonUtils.isNetworkAvailable(selfActivity)) {
            ToastUtil.showShortToast(selfActivity, selfActivity.getResources().getString(R.string.no_net_connet));
        } else {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("accesstoken", UserPrefs.getString(selfActivity,"user_accesstoken",""));
            paramsMap.put("page", "1");
            paramsMap.put("limit", "0");
            paramsMap.put("hide_topic", "hide_topic");
            FeedRequest.fetchFeedWithContext(UserInfoFeed.class, selfActivity, FeedRequest.buildUrl("api/v1/user_rel/detail"), paramsMap, new UserInfoCallback(this));
        }
    }

    void showUserInfo(UserInfoFeed userInfoFeed) {
        // Runs only when both data and master_info are present; otherwise the menu keeps its
        // previous values.
        if (userInfoFeed.data != null && userInfoFeed.data.master_info != null) {
            FriendListBean friendListBean = userInfoFeed.data.master_info;
            if(!TextUtils.isEmpty(friendListBean.avatar)){
                avatarView.setImageURI(Uri.parse(friendListBean.avatar));
            }
            nameView.setText(friendListBean.name);
            if (!TextUtils.isEmpty(friendListBean.level)) {
                // Drops the first character of the level, so "L7" becomes "7"; a one-character
                // level gives empty text.
                String str = friendListBean.level.substring(1,friendListBean.level.length());
                levelView.setText(str);
            }
            // Prefixing an empty string turns each count into text before it is shown.
            fansNumberView.setText("" + friendListBean.fans_count);
            concernNumberView.setText("" + friendListBean.concern_count);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always reported as handled, whether it closed the menu or went to
        // handleBackPress; other keys go to the superclass.
        boolean processed = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
            } else {
                handleBackPress();
            }
        } else {
            processed = super.onKeyDown(keyCode, event);
        }
        return processed;
    }


    private void handleBackPress() {
        // The first press shows a toast, schedules EnableFlagTask on a new Timer for 3000 ms and
        // clears the flag. While the flag is false, a Back press records usage and finishes; for
        // example, presses at 0 s and 1 s exit the screen.
        if (exitPending) {
            Toast.makeText(AlvoLixActivity.this, R.string.back_to_exit, Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new EnableFlagTask(this), 3000L);
            exitPending = false;
        } else {
            TodayPrefs.setBoolean(selfActivity,"USER_CREDITS_DURATION_IS_OPEN_CLOCK",true);
            long inTime = TodayPrefs.getLong(selfActivity, "user_credits_intime", -1L);
            AppHelper.recordUsageDuration(selfActivity, inTime);
            finish();
        }
    }

    public static void checkVersion(Context context) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Only the artifact type is requested; VersionCallback passes the reply on to
        // showVersionUpdate.
        paramsMap.put("type", "artifact");
        FeedRequest.fetchFeedWithContext(VersionFeed.class, context, FeedRequest.buildUrl("api/v1/last_version/android"), paramsMap, new VersionCallback(context));
    }

    /**
     * Needs status 1 and a non-empty list, and only the first entry is used. "force" shows the
     * forced dialog and any other level the optional dialog, both only for a non-null, newer
     * version.
     */
    static void showVersionUpdate(Context context, VersionFeed versionFeed) {
        if (versionFeed != null && versionFeed.status == 1 && !CommonUtils.isEmpty(versionFeed.data)) {
            VersionBean versionBean = versionFeed.data.get(0);
            String level = versionBean.level;
            String updateversion = versionBean.version;
            // A force level whose version is not newer falls to the else branch, where the same
            // newer-version test rejects it, so no dialog appears.
            if ("force".equals(level) && updateversion != null && CommonUtils.isNewerVersion(context, updateversion)) {
                updateDialog = new ForceUpdateDownloader(context, versionBean);
                updateDialog.setUpdateContent(versionBean.updateContent);
                updateDialog.setVersion(updateversion);
                updateDialog.show();
            } else if (updateversion != null && CommonUtils.isNewerVersion(context, updateversion)) {
                updateDialog = new OptionalUpdateDownloader(context, versionBean);
                updateDialog.setUpdateContent(versionBean.updateContent);
                updateDialog.setVersion(updateversion);
                updateDialog.show();
            }
        }
    }




}
