/*
 * Shows the user's score history in a list. initViews adds a header to the list, shows a stored
 * total, attaches an adapter over the beans list and starts a fetch. tryLazyLoad sends the stored
 * access token to the score list endpoint when the network is up and hands the response to
 * ScoreDetailedDataCallback, which receives this fragment; without network it shows a toast and
 * stops. A tap on the help row opens a web page in BaseH5Activity, onStop cancels pending
 * requests, and onResume and onPause report page start and end to the analytics agent.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.MyVelrenexBean;
import main.java.cn.velrenex.hybcanlendar.dao.MyVelrenexBeanFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.MyVelrenexListAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseH5Activity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

public class ScoreDetailedFragment extends BaseHaoFragment implements View.OnClickListener {
    private TextView creditsView;
    /**
     * 帮助
     */
    private RelativeLayout helpLayout;
    MyVelrenexBeanFeed feed;

    MyVelrenexListAdapter adapter;
    ArrayList<MyVelrenexBean> beans = new ArrayList<MyVelrenexBean>();

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root view.
        View view = inflater.inflate(R.layout.velrenex_credits_layout, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.my_velrenex_listview);
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the list with attachToRoot false to get list layout params, and added
        // before setAdapter, which older Android versions require for header views.
        View header = mInflater.inflate(R.layout.header_view_velrenex, listView, false);
        listView.addHeaderView(header);

        creditsView = (TextView) view.findViewById(R.id.bang_count);
        // Shows the total saved under user_velrenex_total, or an empty string if nothing is
        // stored.
        String credits = UserPrefs.getString(getActivity(), "user_velrenex_total", "");
        creditsView.setText(credits);

        adapter = new MyVelrenexListAdapter(getActivity(), beans);
        listView.setAdapter(adapter);

        helpLayout = (RelativeLayout) view.findViewById(R.id.question_help);
        helpLayout.setOnClickListener(this);

        // The fetch runs on every view creation, so a recreated view requests the list again.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Calls getActivity directly, so this must run while the fragment is attached.
        if (!ListUtil.isNetworkAvailable((Context) getActivity())) {
            CommonUtils.showShortToast(getActivity(), getActivity().getResources().getString(R.string.no_net_connet));
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // A missing token is sent as an empty string rather than left out.
        params.put("accesstoken", UserPrefs.getString(getActivity(),
                "user_accesstoken", ""));
        /**
         * 获取我的积分
         */
        FeedRequest.fetchFeed(MyVelrenexBeanFeed.class, getActivity(),
                FeedRequest.buildUrl("api/new/score/score_list"), params,
                new ScoreDetailedDataCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Only the help row is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.question_help:
                Intent intent6 = new Intent(getActivity(), BaseH5Activity.class);
                intent6.putExtra(BaseH5Activity.EXTRA_URL, "https://static.app.example/public/app/htm/score_note.html");
                startActivity(intent6);
                break;
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }
    @Override
    public void onStop() {
        super.onStop();
        // Cancels pending feed requests keyed on the activity when the fragment stops.
        FeedRequest.cancelRequests(getActivity(), getActivity());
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
    public void onResume() {
        super.onResume();
        // onPause must end the same page name for the pair to match.
        MobclickAgent.onPageStart("VelrenexCreditsFragment");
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


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VelrenexCreditsFragment");
    }

}
