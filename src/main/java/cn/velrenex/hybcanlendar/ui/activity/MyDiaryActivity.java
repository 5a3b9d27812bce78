/*
 * Lists the signed-in user's diary entries. initView attaches MyDiaryListAdapter over diaryList,
 * hooks item clicks and pull refresh to their listeners, and starts the first load. loadDiaries
 * asks the server for a page of 20 using the stored access token, and hands the reply, with the
 * refresh state, to DiaryListCallback.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.request.FeedRequest;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.DiaryListFeed;
import main.java.cn.velrenex.hybcanlendar.dao.MyDiaryListBean;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.MyDiaryListAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class MyDiaryActivity extends BaseTitleActivity {
    @Bind(R.id.friend_list)
    ListView friend_list;
    @Bind(R.id.nothing_alerttitle_text)
    TextView nothing_alerttitle_text;
    @Bind(R.id.refresh_Layout)
    HybRefreshLayout refresh_Layout;
    @Bind(R.id.nothing_alert_layout)
    LinearLayout nothing_alert_layout;
    MyDiaryListAdapter diaryAdapter;
    ArrayList<MyDiaryListBean> diaryList = new ArrayList<>();
    /**
     * Number of the last page loaded: the request asks for currentPage + 1, so starting at 0 the
     * first call fetches page 1. Nothing in this class advances it.
     */
    int currentPage = 0;

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_diary_layout;
    }

    @Override
    protected void initView() {
        setTitleText("心情随笔");
        diaryAdapter = new MyDiaryListAdapter(context, diaryList);
        friend_list.setAdapter(diaryAdapter);
        friend_list.setOnItemClickListener(new DiaryItemClickListener(this));
        refresh_Layout.setLayoutRefreshListener(new DiaryRefreshListener(this));
        loadDiaries(0);
    }

    /**
     * refreshState 0 marks the initial load and shows the blocking loading dialog; other values
     * skip the dialog and are passed on to DiaryListCallback. Without a network only a toast
     * appears and no request is made.
     */
    final void loadDiaries(int refreshState) {
        if (!ListUtil.isNetworkAvailable((Context) this)) {
            ToastUtil.showToast(context, resources.getString(R.string.no_net_connet));
            return;
        }
        if (refreshState == 0) {
            showLoadingDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("accesstoken", UserPrefs.getString(context, "user_accesstoken", ""));
        params.put("page", "" + (currentPage + 1));
        params.put("limit", "20");
        FeedRequest.fetchFeedWithContext(DiaryListFeed.class, context, FeedRequest.buildUrl("api/v1/user/notes"), params, new DiaryListCallback(this, refreshState));
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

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
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @Bind fields through the generated MyDiaryActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

}
