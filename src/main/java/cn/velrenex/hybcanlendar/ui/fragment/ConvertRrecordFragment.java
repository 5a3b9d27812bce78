/*
 * Lists the current user's gift exchange records. onCreateView inflates the layout, finds the list
 * and empty-text views and attaches a ConvertAdapter over records. It then requests the
 * exchange-record feed at once with the stored access token, passing a ConvertListCallback built
 * on this fragment. onStop asks FeedRequest to cancel requests for the host activity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.Convert;
import main.java.cn.velrenex.hybcanlendar.dao.ConvertFeed;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.ConvertAdapter;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseHaoFragment;
import main.java.cn.velrenex.hybcanlendar.util.UserPrefs;

/**
 * Gift exchange records. Extends the ui.base BaseHaoFragment, not the com.alvolix one used by
 * the search fragments, so its hooks differ (onHaoEvent, getLoadingTargetView).
 */
public class ConvertRrecordFragment extends BaseHaoFragment {

    /**
     * records is the list given to the adapter, and the list, adapter and views all have package
     * access.
     */
    List<Convert> records = new ArrayList<Convert>();

    ConvertAdapter adapter ;

    ListView listView ;
    TextView emptyText ;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.convert_layout, null);
        initViews(view);
        // The request is sent only after initViews, so listView and the adapter already exist when
        // the callback is created.
        tryLazyLoad();
        return view;
    }

    private void initViews(View view){
        listView = (ListView)view.findViewById(R.id.convert_list) ;
        emptyText = (TextView)view.findViewById(R.id.gone_text) ;
        adapter = new ConvertAdapter(getActivity(),records);
        listView.setAdapter(adapter);
    }


    private void tryLazyLoad() {
        HashMap<String,String> params = new HashMap<>() ;
        // When no user_accesstoken is stored, an empty string is sent as the token.
        params.put("accesstoken", UserPrefs.getString(getActivity(), "user_accesstoken", "")) ;
        FeedRequest.fetchFeed(ConvertFeed.class, getActivity(), FeedRequest.buildUrl("api/new/gift/exchange_record"), params, new ConvertListCallback(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        FeedRequest.cancelRequests(getActivity(), getActivity());
    }

    /**
     * The layout is built in onCreateView, so these base-class hooks are empty or return 0, false
     * or null.
     */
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
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onHaoEvent(HaoEvent event) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens this screen's analytics page session, which onPause closes before the base pause
        // runs.
        MobclickAgent.onPageStart("ConvertRrecordFragment");
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("ConvertRrecordFragment");
        super.onPause();
    }
}
