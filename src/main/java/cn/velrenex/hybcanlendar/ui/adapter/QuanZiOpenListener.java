/*
 * Click listener that logs an analytics event for the tapped group, then opens QuanZiActivity with
 * the whole QuanZiBean as an extra under QuanZiBean.Intent_TAG.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.QuanZiActivity;

/** 进入圈子 */
class QuanZiOpenListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final QuanZiBean bean;

    QuanZiOpenListener(GroupAdapter groupAdapter, QuanZiBean quanZiBean) {
        this.adapter = groupAdapter;
        this.bean = quanZiBean;
    }

    @Override
    public void onClick(View v) {
        String type = this.bean.getName();
        // A null or empty name skips only the "click_quan_model" event; the activity still opens.
        if (!TextUtils.isEmpty(type)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", type);
            MobclickAgent.onEvent(this.adapter.mContext, "click_quan_model", map);
        }
        Intent intent = new Intent(this.adapter.mContext, QuanZiActivity.class);
        // Passing the bean as an extra relies on QuanZiBean being Serializable or Parcelable, the
        // object types putExtra accepts.
        intent.putExtra(QuanZiBean.Intent_TAG, this.bean);
        this.adapter.mContext.startActivity(intent);
    }
}
