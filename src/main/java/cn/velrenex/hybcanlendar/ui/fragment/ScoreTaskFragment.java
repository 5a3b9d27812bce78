/*
 * Lists the user's daily tasks. onCreateView caches the activity before initViews, which wires
 * MineTaskAdapter over the tasks list, sets ScoreTaskItemClickListener and fetches once. onResume
 * fetches again. tryLazyLoad sends the stored access token to the score task endpoint and hands
 * the result to ScoreTaskDataCallback, and onStop cancels pending requests.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.TaskBean;
import main.java.cn.velrenex.hybcanlendar.dao.TaskListFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.MineTaskAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

public class ScoreTaskFragment extends BaseHaoFragment {


    private ListView taskListView;

    MineTaskAdapter adapter;
    ArrayList<TaskBean> tasks = new ArrayList<TaskBean>();

    /**
     * Cached in onCreateView and read by tryLazyLoad; null until the view has been created.
     */
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.task_layout, null);
        // Must be set before initViews, since initViews calls tryLazyLoad, which passes this field
        // to UserPrefs and FeedRequest.
        activity = getActivity();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        adapter = new MineTaskAdapter(getActivity(), tasks);
        taskListView = (ListView) view.findViewById(R.id.task_list);
        taskListView
                .setOnItemClickListener(new ScoreTaskItemClickListener(this));
        taskListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so a newly created view fetches twice, and each return to
        // the foreground fetches again.
        tryLazyLoad();
        MobclickAgent.onPageStart("DailyCenterFragment");
    }

    @Override
    public void onPause() {
        // Ends the analytics page before super.onPause, the reverse of onResume's order.
        MobclickAgent.onPageEnd("DailyCenterFragment");
        super.onPause();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Sends the token, or an empty string when none is stored, to one endpoint with no paging
     * parameters.
     */
    private void tryLazyLoad() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accesstoken", UserPrefs.getString(activity, "user_accesstoken", ""));
        /**
         * 获取每日任务
         */
        FeedRequest.fetchFeed(TaskListFeed.class, activity,
                FeedRequest.buildUrl("api/new/score/score_task"), params,
                new ScoreTaskDataCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }

}
