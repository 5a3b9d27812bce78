/*
 * Shows the detail of a single gift: its name, required score, remaining count, description, an
 * image carousel and an exchange button. readExtras takes the id and required score, initView
 * wires the button and calls loadDetail, and bindDetail writes a fetched reply onto the views.
 * onStop cancels pending requests, and onRestart fetches again while no reply has been bound. The
 * user's total score is read from UserPrefs at setup and again on each resume.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.DailyDetailBean;
import main.java.cn.velrenex.hybcanlendar.dao.DailyDetailFeed;
import main.java.cn.velrenex.hybcanlendar.dao.LinkBean;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.CarouselPagerAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.widget.viewpager.InfiniteViewPager;
import main.java.cn.velrenex.hybcanlendar.widget.viewpager.indicator.CirclePageIndicator;

public class DailyDetalActivity extends BaseTitleActivity {

    @Bind(R.id.viewpager)
    InfiniteViewPager viewpager;
    @Bind(R.id.viewpager_dian_viewGroup)
    CirclePageIndicator viewpager_dian_viewGroup;
    @Bind(R.id.daily_name)
    TextView daily_name;
    //所需要的海生
    @Bind(R.id.daily_money)
    TextView daily_money;
    //剩余件数
    @Bind(R.id.haisheng_num)
    TextView haisheng_num;
    //详细信息
    @Bind(R.id.shangpingtext)
    TextView shangpingtext;
    //去兑换
    @Bind(R.id.go_duihuan)
    TextView go_duihuan;
    @Bind(R.id.viewpager_layout)
    FrameLayout viewpager_layout;

    /**
     * Gift id taken from the extras and sent as the id parameter of every detail request.
     */
    private String dailyId;
    /**
     * Both scores stay 0 unless a non-empty string is found. A non-numeric string makes
     * Integer.parseInt throw NumberFormatException.
     */
    int userTotalScore = 0;
    int needScore = 0;
    /**
     * Starts true and becomes false only when a reply's is_ex value is non-empty and not "1".
     */
    boolean exchangeable = true;
    /**
     * Set once a detail reply has been bound.
     */
    private boolean detailLoaded = false;

    public static final String DAILY_ID_KEY = "daily_id";
    public static final String SCORE_KEY = "scor";
    public static final String NEED_SCORE_KEY = "need_sco";

    @Override
    protected boolean needsToolbar() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.daily_detail_layout;
    }

    @Override
    protected boolean isTranslucent() {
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
    protected void readExtras(Bundle extras) {
        dailyId = extras.getString(DAILY_ID_KEY);
        // For example, "120" gives 120, while a missing or empty value leaves needScore at 0.
        if (!TextUtils.isEmpty(extras.getString(NEED_SCORE_KEY))) {
            needScore = Integer.parseInt(extras.getString(NEED_SCORE_KEY));
        }
    }

    @Override
    protected void initView() {
        initTitleViews();
        loadDetail();
    }

    private void initTitleViews() {
        setTitleText("详情");

        if (!TextUtils.isEmpty(UserPrefs.getString(this, "user_velrenex_total", ""))) {
            userTotalScore = Integer.parseInt(UserPrefs.getString(this, "user_velrenex_total", ""));

        }
        go_duihuan.setOnClickListener(new DailyGiftClickListener(this));
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    void showNotEnoughScoreDialog() {

        // Offers to earn more score; confirm opens SourceTabActivity.
        new DailyDetalSourceDialog(this, context).show();

    }

    /**
     * Copies each non-empty field of the reply onto its view, so an empty or null value keeps
     * whatever text the view already shows. detailLoaded is set first, which stops onRestart from
     * fetching again even if a later step here throws.
     */
    void bindDetail(DailyDetailBean result) {
        detailLoaded = true;
        if (!TextUtils.isEmpty(result.getName())) {
            daily_name.setText(result.getName());
        }
        if (!TextUtils.isEmpty(result.getEx_score())) {
            daily_money.setText(result.getEx_score());
        }
        if (!TextUtils.isEmpty(result.getDesc())) {
            shangpingtext.setText(result.getDesc());
        }
        if (!TextUtils.isEmpty(result.getLeft_count())) {
            haisheng_num.setText(result.getLeft_count());
        }
        // Only the exact string "1" enables the exchange button. Any other non-empty value greys
        // the button out and disables it. An empty value leaves both the button and exchangeable
        // unchanged.
        if (!TextUtils.isEmpty(result.getIs_ex())) {
            if (result.getIs_ex().equals("1")) {
                go_duihuan.setTextColor(Color.WHITE);
                go_duihuan.setEnabled(true);
                exchangeable = true;
            } else {
                go_duihuan.setTextColor(Color.GRAY);
                go_duihuan.setBackgroundColor(0xfff2f2f0);
                go_duihuan.setEnabled(false);
                exchangeable = false;
            }
        }
        // With no image URLs the carousel is not built, and viewpager_layout keeps the visibility
        // it already had.
        if (result.getImgs() != null && result.getImgs().length > 0) {
            setupCarousel(result.getImgs());
        }
    }

    /**
     * Wraps each URL in a LinkBean because the adapter takes LinkBean items, then reveals the
     * container. For three URLs the pager gets three items, an auto-scroll time of 3000, and an
     * indicator attached to that same pager.
     */
    private void setupCarousel(String[] imgs) {
        if (imgs != null && imgs.length > 0) {
            List<LinkBean> carouselItems = new ArrayList<LinkBean>();
            for (String url : imgs) {
                LinkBean item = new LinkBean();
                item.img = url;
                carouselItems.add(item);
            }

            viewpager_layout.setVisibility(View.VISIBLE);
            CarouselPagerAdapter adapter = new CarouselPagerAdapter(context);
            adapter.setBeans(carouselItems);
            viewpager.setAdapter(adapter);
            viewpager.setAutoScrollTime(3000);
            viewpager.startAutoScroll();
            viewpager_dian_viewGroup.setViewPager(viewpager);
        }
    }

    /**
     * Posts the stored access token and dailyId to the gift detail endpoint, and hands the reply
     * to a DailyDetailCallback that holds this activity. When no token is stored, an empty string
     * is sent.
     */
    private void loadDetail() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
        params.put("id", dailyId);
        FeedRequest.fetchFeedWithContext(DailyDetailFeed.class, context,
                FeedRequest.buildUrl("api/new/gift/detail"), params, new DailyDetailCallback(this));
    }




    @Override
    protected void onStop() {
        super.onStop();
        // Cancels this activity's pending requests once the screen is hidden. If the detail had
        // not arrived yet, detailLoaded is still false.
        FeedRequest.cancelRequests(this, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again only when no reply was bound, for example when the user left before the
        // response came and onStop cancelled it.
        if (!detailLoaded) {
            loadDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        String total = UserPrefs.getString(this, "user_velrenex_total", "");
        if (!TextUtils.isEmpty(total)) {
            userTotalScore = Integer.parseInt(total);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
