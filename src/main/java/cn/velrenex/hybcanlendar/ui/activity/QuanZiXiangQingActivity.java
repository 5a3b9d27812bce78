/*
 * Shows the detail page for one group passed in by Intent. initView reads the QuanZiBean and a
 * show-type string. initTitleViews then either shows a retry loading view when offline, or posts
 * the group id, type and stored access token to api/v1/quanzi/info with QuanZiDetailFeedCallback
 * as the receiver. showDetail reads detailBean, so it may run only after detailBean is set; it
 * fills the header views and, by type, builds the fragment list that the inner SamplePagerAdapter
 * pages through. Tapping the follow icon posts an add or del option to api/v1/quanzi/option.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import io.karim.MaterialTabs;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiXiangQingBean;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiXiangQingFeed;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.NewGroupChildFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.QuanZiChengYuanFragment;
import main.java.cn.velrenex.hybcanlendar.ui.fragment.QuanZiJianJieFragment;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

/**
 * 用于显示圈子详情
 */
public class QuanZiXiangQingActivity extends BaseTitleActivity {

    private NewGroupChildFragment childFragment;
    private QuanZiJianJieFragment introFragment;
    private QuanZiChengYuanFragment memberFragment;

    /**
     * Backing list for SamplePagerAdapter.getItem. Its order must match the titles array given to
     * the adapter, because the adapter counts pages by titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    @Bind(R.id.vp_main)
    ViewPager vp_main;
    private QuanZiBean quanZiBean;
    /**
     * Sent as the request's type parameter and switched on in showDetail, where the value hospital
     * gives the three-tab layout.
     */
    private String feedType = "";

    /**
     * Intent extra key under which callers pass the show type that initView reads into feedType.
     */
    public static String showTypeKey = "showType";
    /**
     * Holds the group detail that showDetail and onViewClick read. Nothing in this class assigns
     * it, so it must be set before either of them runs.
     */
    QuanZiXiangQingBean detailBean;
    @Bind(R.id.iv_logo)
    SimpleDraweeView iv_logo;
    @Bind(R.id.tv_group_name)
    TextView tv_group_name;
    @Bind(R.id.tv_group_jieshao)
    TextView tv_group_jieshao;
    @Bind(R.id.tv_huaiyunrenshu)
    TextView tv_huaiyunrenshu;
    @Bind(R.id.iv_group_change)
    ImageView iv_group_change;
    @Bind(R.id.mt_title)
    MaterialTabs mt_title;
    @Bind(R.id.ll_material_tabs)
    LinearLayout ll_material_tabs;
    @Bind(R.id.tv_yisheng)
    TextView tv_yisheng;
    @Bind(R.id.rl_main)
    RelativeLayout rl_main;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quanzi_xiangqing;
    }

    @Override
    protected void initView() {
        //获取从其他页面传过来的参数以及赋值
        Intent intent = getIntent();
        // quanZiBean must be non-null here, because initTitleViews calls get_id on it whenever the
        // network is up.
        quanZiBean = intent.getParcelableExtra(QuanZiBean.Intent_TAG);
        feedType = intent.getStringExtra(showTypeKey);
        setTitleText("圈详情");
        initTitleViews();
    }

    /**
     * 初台化操作代码
     */
    final void initTitleViews() {
        //判断网络请求是否可用
        if (!ListUtil.isNetworkConnected(context)) {
            //网络异常则显示页面加载失败，并重新加载
            showLoadingWithListener(new QuanZiDetailActionListener(this));
        } else {
            //显示加载中的页面
            showLoadingNoText();
            //设置请求的网址和参数值
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", feedType);
            params.put("quanzi_id", quanZiBean.get_id());
            // A missing token is sent as an empty string, so the info request is still made for
            // users who are not logged in.
            params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));

            FeedRequest.fetchFeedWithContext(QuanZiXiangQingFeed.class, context, FeedRequest.buildUrl("api/v1/quanzi/info"), params, new QuanZiDetailFeedCallback(this));
        }
    }

    /**
     * 用于显示详情页面
     */
    final void showDetail() {
        // Only a non-empty avatar URL is loaded, so a group with no avatar leaves the view's
        // default image.
        if (!TextUtils.isEmpty(detailBean.getQuanzi().getAvatar())) {
            iv_logo.setImageURI(Uri.parse(detailBean.getQuanzi().getAvatar()));
        }


        // is_concern 1 means already followed, so the icon shows the cancel image. Any other value
        // shows the follow image.
        if (detailBean.getQuanzi().getIs_concern() == 1) {
            iv_group_change.setImageResource(R.drawable.ico_guanzhu_quxiao);
        } else {
            iv_group_change.setImageResource(R.drawable.ico_guanzhu);
        }

        tv_group_name.setText(detailBean.getQuanzi().getName());
        tv_group_jieshao.setText(detailBean.getQuanzi().getTitle());
        tv_yisheng.setText("有" + detailBean.getQuanzi().getQa_count() + "位医生可咨询");
        // With a positive pregnancy count, the count view is made visible and filled.
        // tv_group_jieshao is then overwritten with a fixed label, replacing the title set just
        // above.
        if (detailBean.getQuanzi().getHuaiyun_count() > 0) {
            tv_huaiyunrenshu.setVisibility(View.VISIBLE);
            tv_huaiyunrenshu.setText("" + detailBean.getQuanzi().getHuaiyun_count());
            tv_group_jieshao.setText("已怀孕人数");
        }
        // A switch on a String compares with equals. hospital builds three pages; any other type
        // builds a single member page.
        switch (feedType) {
            case "hospital":
                tv_yisheng.setVisibility(View.VISIBLE);
                childFragment = NewGroupChildFragment.newInstance("is_hospital", detailBean.getQuanzi());
                introFragment = QuanZiJianJieFragment.newInstance(detailBean);
                memberFragment = QuanZiChengYuanFragment.newInstance(detailBean);
                fragments.add(childFragment);
                fragments.add(introFragment);
                fragments.add(memberFragment);
                // The titles come in the same order as the fragments were added, so page i shows
                // fragments.get(i).
                vp_main.setAdapter(new SamplePagerAdapter(getSupportFragmentManager(), new String[]{"动态", "简介", "成员"}));
                mt_title.setViewPager(vp_main);

                break;
            default:
                // Other types hide the tab strip and its container, so the pager holds only the
                // member page and needs no tabs.
                mt_title.setVisibility(View.GONE);
                ll_material_tabs.setVisibility(View.GONE);
                memberFragment = QuanZiChengYuanFragment.newInstance(detailBean);
                fragments.add(memberFragment);
                vp_main.setAdapter(new SamplePagerAdapter(getSupportFragmentManager(), new String[]{"成员"}));

                break;
        }

    }


    /**
     * A non-static inner class, so getItem can read the activity's fragments field. Because
     * getCount comes from titles, fragments must hold at least as many entries as there are
     * titles.
     */
    public class SamplePagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<String> titles = new ArrayList<String>();

        public SamplePagerAdapter(FragmentManager fm, String[] array) {
            super(fm);
            for (int i = 0; i < array.length; i++) {
                titles.add(array[i]);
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
        // Points the field at a new empty list before the base teardown. SamplePagerAdapter reads
        // the field on each getItem call, so from here on it sees the new list.
        fragments = new ArrayList<Fragment>();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name, so the two calls pair
        // up.
        MobclickAgent.onPageStart("GroupFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GroupFragment");
    }


    @Override
    protected void readExtras(Bundle savedInstanceState) {

    }

    @Override
    protected void onHaoEvent(HaoEvent haoEvent) {

    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected View getLoadingTarget() {
        // Returns rl_main as the loading target, so rl_main must already be bound when the base
        // class asks for it.
        return rl_main;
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

    /**
     * Only the iv_group_change case acts, and the request goes out only when checkLoginOrRedirect
     * returns true.
     */
    @OnClick({R.id.iv_group_change, R.id.tv_yisheng})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_group_change:
                if (AppHelper.checkLoginOrRedirect(context)) {
                    showLoadingDialog();
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
                    params.put("quanzi_id", detailBean.getQuanzi().get_id());

                    // is_concern 0 sends add and 1 sends del. Any other value sends no option
                    // parameter at all.
                    if (detailBean.getQuanzi().getIs_concern() == 0) {
                        params.put("option", "add");
                    } else if (detailBean.getQuanzi().getIs_concern() == 1) {
                        params.put("option", "del");
                    }
                    FeedRequest.fetchFeedWithContext(BaseFeed.class, context, FeedRequest.buildUrl("api/v1/quanzi/option"), params, new QuanZiFollowCallback(this));
                }

                break;
        }
    }
}
