/*
 * Profile hub screen in which five entries of the fragment_my layout open other screens through
 * onViewClick, and a HaoEvent whose type is "finish" closes the screen.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.umeng.analytics.MobclickAgent;

public class MyInfoAcitivity extends BaseTitleActivity {


    private Activity hostActivity;

    @Override
    protected void initView() {
        setTitle("个人");
        // Stored so that the click handler can build Intents with it; it is the same object as
        // this.
        hostActivity = this;
    }


    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected boolean isLandscape() {
        return false;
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
    protected void handleEvent(HaoEvent haoEvent) {
        // Only the "finish" event type does anything here; every other type is ignored.
        if (haoEvent.getEventType().equals("finish")) {
            finish();

        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @OnClick({R.id.ll_quanzi, R.id.ll_shoucang, R.id.ll_fenxiang, R.id.setting, R.id.my_riji})
    public void onViewClick(View v) {
        // Routes each bound id to its screen; the ids must match both the @OnClick list and
        // MyInfoAcitivity$$ViewBinder, or the click is never delivered here.
        switch (v.getId()) {
            case R.id.my_riji:
                MyInfoAcitivity.this.startActivity(new Intent(this.hostActivity, MyDiaryActivity.class));
                break;
            case R.id.ll_shoucang:
                Intent intent = new Intent(hostActivity, MyArticalSaveActivity.class);
                // The saved-article screen receives articlesave_from_flag set to 1 when it is
                // opened from here.
                intent.putExtra("articlesave_from_flag", 1);
                startActivity(intent);
                break;
            case R.id.ll_quanzi:
                MyInfoAcitivity.this.startActivity(new Intent(this.hostActivity, MyGroupActivity.class));
                break;
            case R.id.ll_fenxiang:
                MyInfoAcitivity.this.startActivity(new Intent(this.hostActivity, FenXiangActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd bracket the visit under the page name "MyInfoFragment"; both
        // calls must use the same name for Umeng to match them.
        MobclickAgent.onPageStart("MyInfoFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyInfoFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
