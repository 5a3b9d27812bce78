/*
 * Message screen with two tabs, reminders and notifications, shown by a MaterialTabs strip over a
 * ViewPager. ButterKnife fills the view fields, and initView builds the pager and reads an
 * optional MineMessageBean extra to show the notification dot. onResume then sets that dot again
 * from the stored notific_number preference. Selecting the second tab shows the delete icon, and
 * returning to the first tab hides it.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import io.karim.MaterialTabs;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.MineMessageBean;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.MessageFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.SystemMsgFragment;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

/**
 * 消息activity
 */
public class MyMessageActivity extends BaseTitleActivity {


    /**
     * These fields are package-private because MyMessageActivity$$ViewBinder assigns them
     * directly; they stay null until that binding has run.
     */
    @Bind(R.id.material_tabs)
    MaterialTabs material_tabs;
    @Bind(R.id.view_pager)
    ViewPager view_pager;

    @Bind(R.id.tixin_red_dian)
    TextView tixin_red_dian;

    @Bind(R.id.sixin_red_dian)
    TextView sixin_red_dian;

    @Bind(R.id.tongzhi_red_dian)
    TextView tongzhi_red_dian;

    @Bind(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * Read only inside initView; a null bean leaves the dot as the layout set it.
     */
    private MineMessageBean messageBean;

    @Override
    protected int getLayoutId() {
        return R.layout.my_message_layout;
    }

    @Override
    protected void initView() {
        hideTitleBar();
        initTitleViews();
        // Each level is null-checked, so an intent without extras or without the "minemessagebean"
        // key simply skips the dot.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                messageBean = getIntent().getExtras().getParcelable("minemessagebean");
                if (messageBean != null) {
                    // Only a positive system count shows the dot; a count of 0 leaves it
                    // unchanged, because this code never hides it.
                    if (messageBean.system > 0) {
                        tongzhi_red_dian.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    private void initTitleViews() {
        // The adapter is set first so that the tab strip has titles and a page count to read from
        // the pager.
        view_pager.setAdapter(new SamplePagerAdapter(getSupportFragmentManager()));
        material_tabs.setViewPager(view_pager);
        // Registered on the tab strip rather than on the pager. iv_delete's first state comes from
        // the layout, because this code changes it only when a page is selected.
        material_tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        iv_delete.setVisibility(View.GONE);

                        break;

                    case 1:
                        iv_delete.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    public class SamplePagerAdapter extends FragmentPagerAdapter {
        /**
         * The two fixed titles are copied into titleList, whose size gives getCount, so adding a
         * title adds a page; getItem would then need a matching case, or the new page falls back
         * to a MessageFragment.
         */
        private final String[] titles = new String[]{"提醒", "通知"};
        private final ArrayList<String> titleList;

        public SamplePagerAdapter(FragmentManager fm) {
            super(fm);
            titleList = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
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

        @Override
        public Fragment getItem(int position) {
            BaseHaoFragment fragment;
            // Any position other than 1 yields a MessageFragment; FragmentPagerAdapter calls
            // getItem only when it has no fragment stored for that position.
            switch (position) {
                case 0: {
                    fragment = MessageFragment.tryLazyLoad();
                    break;
                }
                case 1: {
                    fragment = SystemMsgFragment.tryLazyLoad();
                    break;
                }
                default: {
                    fragment = MessageFragment.tryLazyLoad();
                }
            }


            return fragment;
        }
    }

    @OnClick(R.id.message_left_btn)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.message_left_btn:
                finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume sets the dot from the preference alone, replacing what the bean extra set: a
        // non-empty notific_number shows it, and an empty or missing value hides it.
        String notificNum = UserPrefs.getString(context, "notific_number", "");
        if (!TextUtils.isEmpty(notificNum)) {
            tongzhi_red_dian.setVisibility(View.VISIBLE);
        } else {
            tongzhi_red_dian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the feed requests tied to this activity once it leaves the screen.
        FeedRequest.cancelRequests(this, this);
    }

    @Override
    protected void readExtras(Bundle extras) {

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
