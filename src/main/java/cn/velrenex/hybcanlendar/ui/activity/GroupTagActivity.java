/*
 * Shows a screen of groups with a picture carousel above them. initView sets the title and search
 * icon, then calls initAdapters, which puts two GroupAdapters over this activity's own lists,
 * registers the pull-to-refresh listener and starts the group and carousel requests. The group
 * response goes through showGroups, which merges both returned lists into myGroups for lv_my and
 * hides lv_tuijian. Mode 0 is a plain load and mode 1 a pull-to-refresh whose indicator has to be
 * closed on every outcome. onResume reloads the groups and restarts carousel scrolling, which
 * onPause stops.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.LinkBean;
import main.java.cn.velrenex.hybcanlendar.dao.LunBoTuFeed;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiAllBean;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiXuanZeFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.CarouselPagerAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.GroupAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseH5Activity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.HaoListView;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;
import main.java.cn.velrenex.hybcanlendar.widget.viewpager.InfiniteViewPager;
import main.java.cn.velrenex.hybcanlendar.widget.viewpager.indicator.CirclePageIndicator;

public class GroupTagActivity extends BaseTitleActivity {
    public static GroupTagActivity newInstance() {
        return new GroupTagActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quanzi_main;
    }

    @Override
    protected boolean needsToolbar() {
        return true;
    }

    @Override
    protected void readExtras(Bundle extras) {}

    @Override
    protected void onHaoEvent(HaoEvent event) {}

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.FADE;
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
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * Set from the layout by GroupTagActivity$$ViewBinder and nulled by its unbind, which is why
     * these fields are package-visible rather than private.
     */
    @Bind(R.id.vp_lunbo) InfiniteViewPager vp_lunbo;
    @Bind(R.id.vg_lunbo) CirclePageIndicator vg_lunbo;
    @Bind(R.id.lv_my) HaoListView lv_my;
    @Bind(R.id.lv_tuijian) HaoListView lv_tuijian;
    @Bind(R.id.refresh_Layout) HybRefreshLayout refresh_Layout;
    private GroupAdapter myAdapter;
    private GroupAdapter recommendAdapter;
    /**
     * The lists are handed to the adapters by reference: showGroups changes myGroups in place and
     * then notifies myAdapter, so the list object itself must not be replaced.
     */
    private List<QuanZiBean> myGroups = new ArrayList<>();
    private List<QuanZiBean> recommendGroups = new ArrayList<>();

    @Override
    protected void initView() {
        setTitleText("圈子");
        setRightButtonIcon(R.drawable.ico_search_pink);
        initAdapters();
    }

    /**
     * Both adapters share this listener, and as a field initializer it already exists when
     * initView hands it to them. A group click opens QuanZiActivity with the id under "quanzi_id"
     * and the title under "title"; the more action opens MyGroupActivity.
     */
    GroupAdapter.GroupAdapterListener adapterListener = new GroupAdapter.GroupAdapterListener() {
        @Override
        public void onGroupClick(String id, String title) {
            Intent intent = new Intent(context, QuanZiActivity.class);
            intent.putExtra("quanzi_id", id);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @Override
        public void onMoreClick() {
            // 跳转到圈子列表页
            Intent intent = new Intent(context, MyGroupActivity.class);
            startActivity(intent);
        }
    };

    private void initAdapters() {
        myAdapter = new GroupAdapter(this, myGroups, "我的圈子", true, adapterListener);
        recommendAdapter = new GroupAdapter(this, recommendGroups, "推荐圈子", false, adapterListener);

        lv_my.setAdapter(myAdapter);
        lv_tuijian.setAdapter(recommendAdapter);
        // 下拉刷新
        refresh_Layout.setLayoutRefreshListener(new GroupTagRefreshListener(this));

        // The adapters are attached before the first request, so showGroups can notify myAdapter
        // whenever the response arrives.
        loadGroups(0);
        // 设置轮播图
        loadCarousel();
    }

    /**
     * mode：0 首次加载，1 下拉刷新
     */
    final void loadGroups(final int mode) {
        // Only mode 0 passes true as the skeleton flag to fetchCachedFeed; a refresh passes false.
        boolean showSkeleton = (mode == 0);
        switch (mode) {
            case 1:
                // A refresh without network stops here. The indicator is closed and a toast shown,
                // so the pull-down does not stay open while no request is made.
                if (!ListUtil.isNetworkAvailable(context)) {
                    refresh_Layout.finishRefresh();
                    ToastUtil.show(this, resources.getString(R.string.no_net_connet));
                    return;
                }
                break;
            default:
                break;
        }
        // 请求圈子列表
        String url = FeedRequest.buildUrl("api/v1/quanzi/list");
        HashMap<String, String> params = new HashMap<>();
        // type is sent empty, and the access token falls back to an empty string when none is
        // stored.
        params.put("type", "");
        params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));  //进行用户认证

        FeedRequest.fetchCachedFeed(QuanZiXuanZeFeed.class, context,
                url, params, "", showSkeleton, new FeedRequest.FeedRequestCallback<QuanZiXuanZeFeed>() {
                    @Override
                    public void onSuccess(QuanZiXuanZeFeed bean) {
                        // A response without data leaves the current list on screen, but
                        // onGroupsLoaded still runs so that a refresh gets closed.
                        if (bean.data != null) {
                            showGroups(bean.data);
                        }
                        onGroupsLoaded(mode);
                    }

                    @Override
                    public void onError() {
                        onGroupsLoaded(mode);
                    }
                });
    }

    /**
     * 根据加载模式处理UI更新
     * mode：1 刷新
     */
    final void onGroupsLoaded(int mode) {
        // Only a refresh (mode 1) has UI to close; mode 0 and any other value do nothing.
        switch (mode) {
            case 1:  // 刷新，需要关闭下拉加载UI
                refresh_Layout.finishRefresh();
                break;
            default:
                break;
        }
    }


    /**
     * Entries from my_quanzi come first, then those from tuijian_quanzi, and both skip items whose
     * type is "hospital". For example, 3 own groups with one hospital plus 2 recommended give 4
     * rows in lv_my. If nothing is left, lv_my is hidden but keeps its old contents.
     */
    void showGroups(QuanZiAllBean data) {
        List<QuanZiBean> tmpLists = new ArrayList<>();
        if (!ListUtil.isEmpty(data.my_quanzi)) {
            for (int i = 0; i < data.my_quanzi.size(); i++) {
                if (!data.my_quanzi.get(i).getType().equals("hospital")) {
                    tmpLists.add(data.my_quanzi.get(i));
                }
            }
        }
        if (!ListUtil.isEmpty(data.tuijian_quanzi)) {
            for (int i = 0; i < data.tuijian_quanzi.size(); i++) {
                if (!data.tuijian_quanzi.get(i).getType().equals("hospital")) {
                    tmpLists.add(data.tuijian_quanzi.get(i));
                }
            }
        }
        if (ListUtil.isNotEmpty(tmpLists)) {
            myGroups.clear();
            myGroups.addAll(tmpLists);
            myAdapter.notifyDataSetChanged();
            lv_my.setVisibility(View.VISIBLE);
        } else {
            lv_my.setVisibility(View.GONE);
        }
        //推荐圈子不显示
        lv_tuijian.setVisibility(View.GONE);
    }


    /**
     * The ViewBinder routes clicks on these three ids here, and the switch picks the target by
     * view id. right_btn opens GroupSearchActivity. Each ll_ view first logs a MobclickAgent
     * event, then opens either an H5 page with sharing enabled or HaoYunBaiKeActivity.
     */
    @OnClick({R.id.right_btn, R.id.ll_songzimiao, R.id.ll_baike})
    public void viewOnClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                Intent intent = new Intent(context, GroupSearchActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_songzimiao:
                MobclickAgent.onEvent(context, "click_quan_songzi");
                //送子娘娘神灵活动
                Intent intent1 = new Intent(context, BaseH5Activity.class);
                intent1.putExtra(BaseH5Activity.EXTRA_URL, "http://app.example/activity/guanyinmiao.html");
                intent1.putExtra(BaseH5Activity.EXTRA_SHOW_SHARE, true);
                startActivity(intent1);
                break;
            case R.id.ll_baike:
                MobclickAgent.onEvent(context, "click_quan_baike");
                //好孕百科
                Intent intent2 = new Intent(context, HaoYunBaiKeActivity.class);
                context.startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * 加载轮播图 接口
     */
    private void loadCarousel() {
        // Asks for links with type "artifact". Only a non-empty list reaches showCarousel, and an
        // error leaves the pager as it was.
        String url = FeedRequest.buildUrl("api/follow/user/zixun/activelink");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "artifact");
        FeedRequest.fetchCachedFeed(LunBoTuFeed.class, context,
                url, params, "user_topic", true, new FeedRequest.FeedRequestCallback<LunBoTuFeed>() {
                    @Override
                    public void onSuccess(LunBoTuFeed bean) {
                        if (ListUtil.isNotEmpty(bean.data)) {
                            showCarousel(bean.data);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * 显示轮播图  更新UI
     */
    void showCarousel(List<LinkBean> datas) {
        // Each call builds a fresh CarouselPagerAdapter, scrolls it every 3000 ms (3 seconds) and
        // attaches vg_lunbo last, once the pager has its adapter.
        if (!ListUtil.isEmpty(datas)) {
            CarouselPagerAdapter adapter = new CarouselPagerAdapter(context);
            adapter.setBeans(datas);
            vp_lunbo.setAdapter(adapter);
            vp_lunbo.setAutoScrollTime(3000L);
            vp_lunbo.startAutoScroll();
            vg_lunbo.setViewPager(vp_lunbo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vp_lunbo != null)
            vp_lunbo.startAutoScroll();
        lv_my.setFocusable(false);
        lv_tuijian.setFocusable(false);
        // Groups are fetched again on every resume in mode 0, so coming back from another screen
        // refreshes them without touching the refresh indicator.
        loadGroups(0);
        MobclickAgent.onPageStart("GroupTagActivity");
    }


    @Override
    public void onPause() {
        super.onPause();
        if (vp_lunbo != null)
            vp_lunbo.stopAutoScroll();
        // Pairs with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("GroupTagActivity");
    }

}
