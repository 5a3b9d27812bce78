/*
 * Shows the info, team and address of a QuanZiBean in a fragment. newInstance keeps the bean taken
 * from the given detail bean, or an empty bean when given null. onCreateView inflates the layout,
 * binds the three text views with ButterKnife and then fills them through tryLoadData. The
 * base-class hooks are overridden with empty bodies or default values.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseHaoFragment;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.dao.QuanZiXiangQingBean;

public class QuanZiJianJieFragment extends BaseHaoFragment {

    private View rootView;

    @Bind(R.id.tv_jianjie) TextView tv_jianjie;//简介
    @Bind(R.id.tv_tuandui) TextView tv_tuandui;//团队
    @Bind(R.id.tv_dizhi) TextView tv_dizhi;//地址
    /**
     * Held only in this field and not in fragment arguments; it can also be null if getQuanzi
     * returns null, which tryLoadData covers.
     */
    private QuanZiBean quanZi;

    public static QuanZiJianJieFragment newInstance(QuanZiXiangQingBean quanZi) {
        QuanZiJianJieFragment fragment = new QuanZiJianJieFragment();
        if(quanZi!=null){
            fragment.quanZi=quanZi.getQuanzi();
        }else {
            fragment.quanZi=new QuanZiBean();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_quanzi_jianjie,container,false);
        // Must run before tryLoadData, which dereferences the three bound fields at once.
        ButterKnife.bind(this, rootView);
        tryLoadData();
        return rootView;
    }


    /**
     * Copies info, team and address into the three views; this needs bound views. A quanZi that
     * is missing after the system recreates the fragment is treated as an empty QuanZiBean.
     */
    private void tryLoadData(){
        if(quanZi==null){
            quanZi=new QuanZiBean();
        }
        tv_jianjie.setText(quanZi.getInfo());
        tv_tuandui.setText(quanZi.getTeam());
        tv_dizhi.setText(quanZi.getAddr());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void handleEvent(HaoEvent event) {

    }

}
