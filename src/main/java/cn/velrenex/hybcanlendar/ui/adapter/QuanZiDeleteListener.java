/*
 * Click listener that calls GroupAdapter.ChangeType with the action "del" for its captured
 * QuanZiBean; it differs from QuanZiAddListener only in that action string.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;

/** 退出圈子 */
class QuanZiDeleteListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final QuanZiBean bean;

    QuanZiDeleteListener(GroupAdapter groupAdapter, QuanZiBean quanZiBean) {
        this.adapter = groupAdapter;
        this.bean = quanZiBean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.ChangeType("del", this.bean);
    }
}
