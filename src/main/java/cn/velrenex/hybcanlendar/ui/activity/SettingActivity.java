/*
 * Settings screen that wires six clickable rows to this activity's onClick and dispatches by view
 * id: store rating, feedback, data sync, update check, about page and logout. The update check
 * posts to api/v1/last_version/android with VersionCheckCallback as the receiver. showUpdateDialog
 * reads versionFeed to choose a forced or optional update dialog. Data sync is a chain: onClick
 * starts step 1 through AppHelper.handleActionCode, each dismiss event with progressIndex 1 or 2
 * starts the next step, and 3 ends it with a toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.SynchronizationData;
import com.alvolix.mode.VersionBean;
import com.alvolix.mode.VersionFeed;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.WelcomeActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

public class SettingActivity extends BaseTitleActivity implements View.OnClickListener {
    private RelativeLayout goodCommentLayout;
    private RelativeLayout userReplyLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout checkUpdatesLayout;
    private LinearLayout loginOutLayout;
    /**
     * Set to this in initView and used wherever a Context or Activity is passed to helpers.
     */
    Activity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        activity = this;
        initTitleViews();
    }

    private void initTitleViews() {
        setTitleText("设置");

        goodCommentLayout = (RelativeLayout) findViewById(R.id.give_good_comment_layout);
        userReplyLayout = (RelativeLayout) findViewById(R.id.user_reply_layout);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.about_us_layout);
        checkUpdatesLayout = (RelativeLayout) findViewById(R.id.check_for_updates_layout);
        loginOutLayout = (LinearLayout) findViewById(R.id.login_out_layout);

        goodCommentLayout.setOnClickListener(this);
        userReplyLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        loginOutLayout.setOnClickListener(this);
        checkUpdatesLayout.setOnClickListener(this);
        findViewById(R.id.synchronization_data).setOnClickListener(this);
        // Hides the logout row for users who are not logged in. The row keeps its click listener
        // but cannot be seen.
        if (!AppHelper.isLoggedIn((Context) activity)) {
            loginOutLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Calls the base onClick first and then handles the ids listed here. Any other id does
        // nothing in this switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.give_good_comment_layout:
                // The market URI opens this app's store page by package name. If no app handles
                // it, startActivity throws ActivityNotFoundException, which becomes a toast
                // instead of a crash.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    CommonUtils.showShortToast(this, "Couldn't launch the market !");
                }
                break;
            case R.id.user_reply_layout:
                Intent intent = new Intent(this, FeedbackActivity.class);
                // Passes edit_flag as the int extra 1 to FeedbackActivity.
                intent.putExtra("edit_flag", 1);
                startActivity(intent);
                break;
            case R.id.synchronization_data:
                // The dialog stays up through all three sync steps. onHaoEvent hides it only after
                // progressIndex 3.
                showLoadingDialog();
                AppHelper.handleActionCode(activity, 1);
                break;
            case R.id.check_for_updates_layout:
                checkForUpdates();
                break;
            case R.id.about_us_layout:
                startActivity(new Intent(SettingActivity.this, AboutUsActivty.class));
                break;
            case R.id.login_out_layout:
                // Logs out, opens WelcomeActivity, finishes this screen, and then posts a finish
                // event on the default EventBus for any other subscribed screens.
                AppHelper.logout(activity);
                startActivity(new Intent(SettingActivity.this, WelcomeActivity.class));
                finish();
                EventBus.getDefault().post(new HaoEvent<>("finish", null));
                break;
        }
    }

    /**
     * 检测新版本
     */
    private void checkForUpdates() {
        // When offline, only a toast is shown and no request is made.
        if (!ListUtil.isNetworkConnected((Context) this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.no_net_connet));
        } else {
            showLoadingDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            // type artifact is the only parameter; no access token is sent with the version check.
            params.put("type", "artifact");
            FeedRequest.fetchFeed(VersionFeed.class, activity, FeedRequest.buildUrl("api/v1/last_version/android"), params, new VersionCheckCallback(this));
        }
    }

    /**
     * Version response read by showUpdateDialog. That method does nothing while it is null, while
     * status is not 1, or while data is empty.
     */
    VersionFeed versionFeed;
    BaseDialog updateDialog;

    /**
     * 检测需要更新版本
     */
    final void showUpdateDialog() {
        if (versionFeed != null && versionFeed.status == 1 && !ListUtil.isEmpty(versionFeed.data)) {
            // Only the first entry of data is used. A level of force with a newer version opens
            // UpdateDownloadDialog, and the same version with any other level opens
            // UpdateDownloadKeepDialog.
            VersionBean bean = versionFeed.data.get(0);
            String updateLevel = bean.level;
            String latestVersion = bean.version;
            // Level "force" shows the download dialog and any other level shows the keep dialog,
            // both only when isNewerVersion reports the latest version as newer.
            if ("force".equals(updateLevel) && (latestVersion != null) && ListUtil.isNewerVersion(activity, latestVersion)) {
                updateDialog = new UpdateDownloadDialog(this, activity, bean);
                updateDialog.setUpdateContent(bean.updateContent);
                updateDialog.setVersion(latestVersion);
                updateDialog.show();
            } else if ((latestVersion != null) && ListUtil.isNewerVersion(activity, latestVersion)) {
                updateDialog = new UpdateDownloadKeepDialog(this, activity, bean);
                updateDialog.setUpdateContent(bean.updateContent);
                updateDialog.setVersion(latestVersion);
                updateDialog.show();
            } else {
                // A null version, or one that isNewerVersion does not report as newer, reaches
                // this toast whatever the level.
                showToastReturnNull("您已是最新版");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计相关
        MobclickAgent.onResume(this);       // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计相关
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //取消所有请求
        FeedRequest.cancelRequests(this, this);
    }

    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void onHaoEvent(HaoEvent haoEvent) {
        //事件总线同步监听
        if (haoEvent.getEventType().equals("dismiss") && haoEvent.getData() != null) {
            SynchronizationData data = (SynchronizationData) haoEvent.getData();
            if(null!=data){
                // Each finished step starts the next one: 1 starts action 2, 2 starts action 3,
                // and 3 hides the dialog and reports success. Other indexes are ignored.
                switch (data.progressIndex){
                    case 1:
                        AppHelper.handleActionCode(activity, 2);
                        break;
                    case 2:
                        AppHelper.handleActionCode(activity, 3);
                        break;
                    case 3:
                        hideLoadingDialogDelayed();
                        ToastUtil.showToast(activity, "同步成功");
                        break;
                }
            }
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        // Returns no loading target view, since this screen's waits use the loading dialog.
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
}
