/*
 * Shows a ranking for the QuanZiBean passed in the launching intent. initView sets up the list, a
 * header for the user's own rank, item clicks and pull-to-refresh, then calls loadRank for the
 * first load. loadRank posts the access token and the bean's id to the paihang endpoint and hands
 * the result to RankingFeedCallback along with the refresh mode. rankList feeds the adapter, and
 * myRank feeds the header through bindMyRank.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.PaiHangBean;
import main.java.cn.velrenex.hybcanlendar.dao.PaiHangFeed;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.PaiHangShuAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class PaiHangActivity extends BaseTitleActivity {
    @Bind(R.id.lv_paihang)
    ListView lv_paihang;
    @Bind(R.id.hyb_refresh)
    HybRefreshLayout hyb_refresh;
    private View headerView;
    private QuanZiBean quanZi;
    /**
     * Starts as an empty bean, so bindMyRank has an object to read even before any response;
     * rankList is the list handed to the adapter.
     */
    PaiHangBean myRank = new PaiHangBean();
    List<PaiHangBean> rankList = new ArrayList<>();
    PaiHangShuAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paihang;
    }

    @Override
    protected void initView() {
        quanZi = getIntent().getParcelableExtra(QuanZiBean.Intent_TAG);
        setTitleText("排行榜");
        // initTitleViews must run first, because it creates headerView and the adapter that the
        // load's results are shown through.
        initTitleViews();
        loadRank(0);
    }
    final void loadRank(final int refreshMode) {

        if (!ListUtil.isNetworkAvailable(context)) {
            // With no network, the loading area offers a retry that calls loadRank(0), so a retry
            // shows the first-load spinner whatever mode was requested.
            showLoadingWithListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRank(0);
                }
            });
        } else {
            // 0 表示首次加载，显示加载中
            if (refreshMode == 0) {
                showLoadingNoText();
            }
            String url = FeedRequest
                    .buildUrl("api/v1/quanzi/paihang");
            HashMap<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
            // quanZi comes from the intent in initView, so this call needs the activity to have
            // been started with that extra.
            mapParams.put("quanzi_id", quanZi.get_id());
            FeedRequest.fetchFeed(PaiHangFeed.class, context, url, mapParams,
                    new RankingFeedCallback(this, refreshMode));
        }
    }

    private void initTitleViews() {
        setTitle("排行榜");
        adapter = new PaiHangShuAdapter(this, rankList);
        // The header is added before setAdapter, which older ListView versions require; passing
        // false makes it non-selectable, though row positions still count it as position 0.
        addHeaderView();// 增加header
        lv_paihang.setAdapter(adapter);
        lv_paihang.setOnItemClickListener(new RankingItemClickListener(this));
        hyb_refresh.setLayoutRefreshListener(new RankingRefreshListener(this));
    }

    private void addHeaderView() {
        headerView = View.inflate(this, R.layout.item_paihang_shu_head, null);
        lv_paihang.addHeaderView(headerView,null,false);
    }

     final void bindMyRank() {
        // The avatar is set only when a URL is present, leaving the view's default image
        // otherwise; the score is turned into text by concatenation with an empty string.
        if(!TextUtils.isEmpty(myRank.getAvatar()))
            ((SimpleDraweeView)headerView.findViewById(R.id.iv_touxiang)).setImageURI(Uri.parse(myRank.getAvatar()));
        ((TextView)headerView.findViewById(R.id.tv_name)).setText(myRank.getName());
        ((TextView)headerView.findViewById(R.id.tv_gongxian)).setText(myRank.getScore()+"");
        ((TextView)headerView.findViewById(R.id.tv_paiming)).setText(myRank.getSort());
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
        // hyb_refresh is the area the base class uses for loading and retry states, such as those
        // shown by loadRank.
        return hyb_refresh;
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
