/*
 * Shows two tabbed fragment pages in a ViewPager linked to a MaterialTabs strip. initView hides
 * the base title bar and wires the back layout to finish the screen. It then installs
 * SamplePagerAdapter with two pages before linking the tabs to the pager. The adapter keeps the
 * page titles and builds a MySaveGroupFragment for the first page and a MySaveFoundFragment for
 * the second. The activity's resume and pause are forwarded to MobclickAgent.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.umeng.analytics.MobclickAgent;

import io.karim.MaterialTabs;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.MySaveFoundFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.MySaveGroupFragment;

public class MyArticalSaveActivity extends BaseTitleActivity implements View.OnClickListener {

    private ViewPager viewPager;
    MaterialTabs tabs;
    public static final String articleSaveFromKey="articlesave_from_flag";
    public static final int FROM_GROUP=1;
    public static final int FROM_ARTICLE=2;
    @Override
    protected int getLayoutId() {
        return R.layout.my_artical_save_layout;
    }

    @Override
    protected void initView() {
        initTitleViews();
    }



    private LinearLayout leftBtnLayout;

    private void initTitleViews() {
        hideTitleBar();
        leftBtnLayout = (LinearLayout) findViewById(R.id.left_btn_layout);
        leftBtnLayout.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.save_viewpager);
        tabs = (MaterialTabs) findViewById(R.id.material_tabs);
        // The count 2 selects how many entries of the adapter's title array are used. A count
        // above the array's two entries throws ArrayIndexOutOfBoundsException in the constructor.
        SamplePagerAdapter sampleAdapter = new SamplePagerAdapter(getSupportFragmentManager(),2);
        viewPager.setAdapter(sampleAdapter);
        tabs.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both ids finish the screen, but initTitleViews registers this listener only on
            // left_btn_layout.
            case R.id.left_btn_layout:
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    public class SamplePagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"圈子", "文章"};
        private final ArrayList<String> titleList;

        /**
         * titleList keeps the first count titles. getCount and getPageTitle both read from it, so
         * count alone sets the number of pages.
         */
        public SamplePagerAdapter(FragmentManager fm, int count) {
            super(fm);

            titleList = new ArrayList<String>();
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
         * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
         * position yet, so a page is not rebuilt on every swipe.
         */
        @Override
        public Fragment getItem(int position) {
            BaseHaoFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MySaveGroupFragment.newInstance(0);
                    break;
                case 1:
                    fragment = MySaveFoundFragment.tryLazyLoad();
                    break;
                // Any position past 1 falls back to the group page. With a count of 2, getCount
                // never yields such a position.
                default:
                    fragment = MySaveGroupFragment.newInstance(0);
                    break;
            }
            return fragment;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause are forwarded as a pair, so the analytics session covers the time
        // this screen is in front.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void readExtras(Bundle bundle) {

    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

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
}
