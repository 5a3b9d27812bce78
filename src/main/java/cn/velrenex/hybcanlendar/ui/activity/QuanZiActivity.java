/*
 * Hosts three tabbed pages, each a NewGroupChildFragment built with the kind "all", "newest" or
 * "jing" and the QuanZiBean from the launching intent. initView reads that bean, then
 * initTitleViews wires the back and add-article buttons, fills the fragments list and connects the
 * ViewPager to MaterialTabs. The pager adapter takes its titles from an array and its pages from
 * the activity's fragments list, matching them by index. Adding an article first passes a login
 * check, then opens the editor with the bean's id.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.umeng.analytics.MobclickAgent;

import io.karim.MaterialTabs;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.NewGroupChildFragment;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;

public class QuanZiActivity extends BaseTitleActivity implements View.OnClickListener {
    public static boolean isRefreshNeeded = false;
    private ImageButton backButton;
    Resources resources3;

    private MaterialTabs tabs;

    private NewGroupChildFragment jingFragment;
    private NewGroupChildFragment newestFragment;
    private NewGroupChildFragment allFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private QuanZiBean quanZi;
    private ViewPager viewPager;
    private ImageView addArticleButton;
    private Activity activity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_quanzi;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        activity = this;
        resources3=  getResources();
        // Read before initTitleViews, since every page fragment and the add-article extra use it.
        quanZi = getIntent().getParcelableExtra(QuanZiBean.Intent_TAG);
        initTitleViews();

    }

    @Override
    protected void handleEvent(HaoEvent event) {

    }


    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    private void initTitleViews() {

        addArticleButton = (ImageView) findViewById(R.id.add_article_image);
        addArticleButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.iv_fanhui);
        backButton.setOnClickListener(this);

        allFragment = NewGroupChildFragment.newInstance("all", quanZi);
        newestFragment = NewGroupChildFragment.newInstance("newest", quanZi);
        jingFragment = NewGroupChildFragment.newInstance("jing", quanZi);
        // Insertion order must match the title array below: index 0 is all, 1 is newest, 2 is
        // jing.
        fragments.add(allFragment);
        fragments.add(newestFragment);
        fragments.add(jingFragment);
        viewPager = (ViewPager) findViewById(R.id.group_viewpager);
        viewPager.setAdapter(new SamplePagerAdapter(getSupportFragmentManager(), new String[]{"全部", "最新", "精华"}));
        // With three pages, a limit of 2 keeps every page within reach of the current one, so none
        // of the three is torn down when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabs = (MaterialTabs) findViewById(R.id.material_tabs);
        tabs.setViewPager(viewPager);
    }

    /**
     * An inner non-static class, so getItem can read the activity's fragments list; getCount comes
     * from titles, so titles must never outnumber fragments, or getItem throws
     * IndexOutOfBoundsException.
     */
    public class SamplePagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<String> titles = new ArrayList<>();

        public SamplePagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            // Copies the array, so later changes to the caller's array do not affect the titles.
            for (int i = 0; i < titles.length; i++) {
                this.titles.add(titles[i]);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onDestroy() {
        // Replaces the list with an empty one rather than clearing it, dropping this activity's
        // references to the three fragments before teardown.
        fragments = new ArrayList<>();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page tracking under the name GroupFragment; each onPageStart here is paired with
        // onPageEnd in onPause.
        MobclickAgent.onPageStart("GroupFragment"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GroupFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;

            case R.id.add_article_image: {
                // The editor opens only when checkLoginOrRedirect returns true, and it receives
                // the id of quanZi under quanzi_id.
                if (AppHelper.checkLoginOrRedirect((Context) activity)) {
                    Intent intent = new Intent(activity, NewAddNewArticalActivity.class);
                    intent.putExtra("quanzi_id", quanZi.get_id());
                    activity.startActivity(intent);
                }
                break;
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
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
}
