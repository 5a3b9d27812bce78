/*
 * Hosts a three-tab pager of task, detail and exchange fragments linked to a MaterialTabs strip,
 * with the title bar hidden. Intent extras can open the second or third tab directly. An event of
 * type "tiezi" closes the activity. EventBus registration is removed in onDestroy if present.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.ConvertRrecordFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.ScoreDetailedFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.ScoreTaskFragment;

public class SourceTabActivity extends BaseTitleActivity {

    /**
     * Works as both the extra key and its expected value. A caller selects the exchange tab by
     * putting "duihuan" under the key "duihuan".
     */
    public static String CONVERT_TAB_VALUE = "duihuan";

    private ConvertRrecordFragment convertFragment;
    private ScoreTaskFragment taskFragment;
    private ScoreDetailedFragment detailedFragment;
    ViewPager viewPager;
    io.karim.MaterialTabs tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.daily_center_layout;
    }

    @Override
    protected void initView() {
        initTitleViews();

    }

    private void initTitleViews() {
        hideTitleBar();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabs = (io.karim.MaterialTabs) findViewById(R.id.material_tabs);

        // The count must not exceed the three entries in titles, or the constructor reads past the
        // array.
        SamplePagerAdapter adapter = new SamplePagerAdapter(getSupportFragmentManager(), 3);
        viewPager.setAdapter(adapter);

        tabs.setViewPager(viewPager);
        findViewById(R.id.left_btn_layout).setOnClickListener(new SourceTabCloseListener(this));
        // Both checks run in order, so if both extras match, the later setCurrentItem(2) wins.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("bingxi") != null && getIntent().getStringExtra("bingxi")
                    .equals("bingxi")) {
                viewPager.setCurrentItem(1);
            }
            if (getIntent().getStringExtra(CONVERT_TAB_VALUE) != null && getIntent()
                    .getStringExtra(CONVERT_TAB_VALUE)
                    .equals(CONVERT_TAB_VALUE)) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    /**
     * Page titles come from titleList, whose size is also the page count; positions 0, 1 and 2 map
     * to the task, detail and exchange fragments.
     */
    public class SamplePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = { "任务", "明细", "兑换" };
        private final ArrayList<String> titleList;

        public SamplePagerAdapter(FragmentManager supportFragmentManager, int count) {
            super(supportFragmentManager);
            titleList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                titleList.add(titles[i]);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        /**
         * FragmentPagerAdapter calls getItem only when the manager has no fragment for that
         * position yet. Each call creates a new fragment and overwrites the matching field.
         */
        @Override
        public Fragment getItem(int position) {
            BaseHaoFragment item;
            switch (position) {
                case 0:
                    taskFragment = new ScoreTaskFragment();
                    item = taskFragment;
                    break;
                case 1:
                    detailedFragment = new ScoreDetailedFragment();
                    item = detailedFragment;
                    break;
                case 2:
                    convertFragment = new ConvertRrecordFragment();
                    item = convertFragment;
                    break;
                // Positions outside 0 to 2 fall back to a new task fragment.
                default:
                    taskFragment = new ScoreTaskFragment();
                    item = taskFragment;
                    break;
            }
            return item;
        }
    }

    /**
     * Returning true opts into event delivery, which arrives through onHaoEvent.
     */
    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {
        if ("tiezi".equals(event.getEventType())) {
            finish();
        }
    }

    /**
     * No loading target, no toolbar and a null transition mode are returned, so the base class
     * gets none of these.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        // The registration check keeps unregister from being called on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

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
