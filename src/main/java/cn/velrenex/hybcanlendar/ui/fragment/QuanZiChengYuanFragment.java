/*
 * Shows a circle's rules and its administrators from a QuanZiXiangQingBean passed to newInstance.
 * onCreateView inflates the layout and fills it at once through tryLoadData, without making any
 * request.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseHaoFragment;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiXiangQingBean;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.PaiHangHengAdapter;

/**
 * 圈子详情 - 圈子成员
 */
public class QuanZiChengYuanFragment extends BaseHaoFragment {

    private View rootView;
    private PaiHangHengAdapter adminAdapter;
    private QuanZiXiangQingBean detailBean;
    private GridView adminGrid;
    private TextView ruleText;
    private Activity activity;

    /**
     * detailBean is kept only in the field, so it is null in an instance the system recreates, and
     * tryLoadData then leaves both views unfilled.
     */
    public static QuanZiChengYuanFragment newInstance(QuanZiXiangQingBean detailBean) {
        QuanZiChengYuanFragment uuFragment = new QuanZiChengYuanFragment();
        uuFragment.detailBean = detailBean;
        return uuFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated with the container for its layout parameters, but it is not
        // attached, because the fragment returns it.
        rootView = inflater.inflate(R.layout.fragment_quanzi_chengyuan, container, false);
        activity = getActivity();
        tryLoadData();
        return rootView;
    }

    private void tryLoadData() {
        adminGrid = (GridView) rootView.findViewById(R.id.lv_guanliyuan);
        ruleText=(TextView)rootView.findViewById(R.id.tv_guize);
        // The rule is set only when the bean, its circle and the rule are all non-null; otherwise
        // the layout's own text stays.
        if(detailBean!=null&&detailBean.getQuanzi()!=null&&detailBean.getQuanzi().getRule()!=null){
            ruleText.setText(detailBean.getQuanzi().getRule());
        }
        // The admin grid gets an adapter over getAdmins() whenever the bean exists, even when the
        // rule was missing.
        if (detailBean != null) {
            adminAdapter = new PaiHangHengAdapter(activity, detailBean.getAdmins());
            adminGrid.setAdapter(adminAdapter);
        }
    }

    /**
     * These base-class hooks are left empty or return null, 0 or false.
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
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void handleEvent(HaoEvent haoEvent) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

}
