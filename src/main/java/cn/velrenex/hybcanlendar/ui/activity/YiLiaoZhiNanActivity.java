/*
 * Shows a medical-guide list built from a server category tree, with pinned section headers.
 * initView sets the title, attaches YiLiaoArticleClickListener and requests the article categories
 * through FeedRequest.fetchCachedFeed with CategoryListCallback. showCategories flattens a
 * CategoryListFeed into the items list and installs a new PinnedListAdpter on pslv_main, which the
 * generated ViewBinder binds.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.CategoryCellBean;
import main.java.cn.velrenex.hybcanlendar.dao.CategoryKindBean;
import main.java.cn.velrenex.hybcanlendar.dao.CategoryListFeed;
import main.java.cn.velrenex.hybcanlendar.dao.PinnedItem;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.PinnedListAdpter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.view.PinnedSectionListView;

public class YiLiaoZhiNanActivity extends BaseTitleActivity {
    /**
     * Filled by YiLiaoZhiNanActivity$$ViewBinder.bind from R.id.pslv_main and set to null by
     * unbind.
     */
    @Bind(R.id.pslv_main)
    PinnedSectionListView pslv_main;
    PinnedListAdpter adapter;
    /**
     * Row model given to the adapter; showCategories clears and refills it.
     */
    private List<PinnedItem> items=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_yiliaozhinan;
    }

    @Override
    protected void initView() {
        setTitleText("医疗指南");
        pslv_main.setOnItemClickListener(new YiLiaoArticleClickListener(this));
        initTitleViews();
    }
    final void initTitleViews() {
        // Asks only for article categories through t=article; fetchCachedFeed also receives
        // "article" and true, and its results go to CategoryListCallback.
        String url = FeedRequest.buildUrl("api/v1/categorys");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("t", "article");
        FeedRequest.fetchCachedFeed(CategoryListFeed.class,
                context, url, params, "article", true,
                new CategoryListCallback(this));
    }
    /**
     * Flattens three levels. The top node with id "found_medical" is the root, its children become
     * section headers and its grandchildren become items. A child with no children is dropped,
     * header included. items is rebuilt on each call (the cached tree, then the network's).
     */
    void showCategories(CategoryListFeed feed) {
        items.clear();
        // feed.data must be non-null; only the entry with id found_medical contributes, and every
        // other top-level entry is skipped.
        for (CategoryKindBean chid : feed.data) {
            if ("found_medical".equals(chid.id)) {

                if (!ListUtil.isEmpty(chid.chlids)) {
                    for (CategoryCellBean chid2 : chid.chlids) {
                        if (!ListUtil.isEmpty(chid2.chlids)) {
                            // type 1 is a section header, type 0 a plain item
                            PinnedItem sectionHeader=new PinnedItem(1,chid2.name,chid2.id);
                            items.add(sectionHeader);
                            for (CategoryCellBean chid3 : chid2.chlids) {
                                PinnedItem pi=new PinnedItem(0,chid3.name,chid3.id);
                                items.add(pi);
                            }

                        }

                    }
                }
            }
        }
        // A new adapter over the same items list is built on every call and replaces the previous
        // one on the list view.
        adapter = new PinnedListAdpter(context, R.layout.project_list_item_layout, R.id.project_list_text, items);
        pslv_main.setAdapter(adapter);

    }
    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void readExtras(Bundle extras) {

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

    @Override
    protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
        return null;
    }

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTarget() {

            return pslv_main;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
