/*
 * Shows a paged list of news items for the tab key "found_dayread" below a fixed header view.
 * initView enables load-more, registers the refresh listener, sets the adapter over the shared
 * items list and calls loadData(0). loadData moves the page counter according to the mode (0 first
 * load, 1 pull-to-refresh, 2 load more) and requests 20 items of that page. Results replace items
 * in modes 0 and 1 and are appended in mode 2. onLoadComplete then closes whatever the mode
 * opened.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.FoundBean;
import main.java.cn.velrenex.hybcanlendar.dao.FoundFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.HaoYunBaiKeAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.view.BaiKeHead;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class HaoYunBaiKeActivity extends BaseTitleActivity {

    @Bind(R.id.refresh_Layout) HybRefreshLayout refresh_Layout;

    HaoYunBaiKeAdapter adapter;
    @Bind(R.id.lv_baike) ListView lv_baike;
    List<FoundBean> items = new ArrayList<>();
    /**
     * Sent both as the tab parameter and as part of the URL, and also passed to the adapter.
     */
    private String tabKey = "found_dayread";

    //页码
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected void initView() {
        setTitleText("好孕百科");
        refresh_Layout.setCanLoadMore(true);
        refresh_Layout.setLayoutRefreshListener(new HaoYunBaiKeRefreshListener(this));
        adapter = new HaoYunBaiKeAdapter(context, items, tabKey);
        BaiKeHead view = new BaiKeHead(context);
        // The header is added with isSelectable false, so it cannot be clicked, but it still
        // counts as position 0 in the positions the item click listener receives.
        lv_baike.addHeaderView(view.getRootView(), null, false);
        lv_baike.setOnItemClickListener(new HaoYunBaiKeItemClickListener(this));
        lv_baike.setAdapter(adapter);
        loadData(0);
    }

    /**
     * mode：0 首次加载，1 下拉刷新，2 加载更多
     */
    final void loadData(final int mode) {
        // Example: after two load-mores page is 3. Mode 2 makes it 4, and if that request fails,
        // onError takes it back to 3, so the next load-more asks for page 4 again. Modes 0 and 1
        // reset page to 1. Without network, modes 1 and 2 close their indicator, show a toast and
        // leave page untouched.
        boolean showSkeleton = (mode == 0);
        switch (mode) {
            case 0:
                page = 1;
                break;
            case 1:
                if (!ListUtil.isNetworkAvailable(context)) {
                    refresh_Layout.finishRefresh();
                    showToastReturnNull(resources.getString(R.string.no_net_connet));
                    return;
                }
                page = 1;
                break;
            case 2:
                if (!ListUtil.isNetworkAvailable(context)) {
                    refresh_Layout.finishLoadMore();
                    showToastReturnNull(resources.getString(R.string.no_net_connet));
                    return;
                }
                page++;
                break;
            default:
                break;
        }
        // 参数
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("limit", "20");
        params.put("tab", tabKey);
        String url = FeedRequest.buildUrl("api/v1/news/", new String[]{tabKey});
        FeedRequest.fetchCachedFeed(FoundFeed.class, context, url, params, "", showSkeleton,
                new FeedRequest.FeedRequestCallback<FoundFeed>() {
            @Override
            public void onSuccess(FoundFeed bean) {
                if (bean != null) {
                    // Non-empty data replaces items except on load-more (mode 2), where it is
                    // appended; an empty page leaves both items and the advanced page number
                    // unchanged.
                    if (ListUtil.isNotEmpty(bean.data)) {
                        if (mode != 2) {
                            items.clear();
                        }
                        items.addAll(bean.data);
                        adapter.notifyDataSetChanged();
                    }
                    onLoadComplete(mode);
                }
            }

            @Override
            public void onError() {
                if (mode == 2) {
                    page--;
                }
                onLoadComplete(mode);
            }
        });
    }

    /**
     * Mode 0 hides the loading view, mode 1 ends the pull-down refresh and mode 2 ends the
     * load-more; any other value does nothing.
     */
    final void onLoadComplete(int mode) {
        switch (mode) {
            case 1:
                refresh_Layout.finishRefresh();
                break;
            case 2:
                refresh_Layout.finishLoadMore();
                break;
            case 0:
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent session tracking is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected boolean usesEventBus() {
        return true;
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
    protected View getLoadingTarget() {
        return refresh_Layout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
