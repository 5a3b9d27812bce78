/*
 * Click listener that calls GroupAdapter.ChangeType with the action "add" and the QuanZiBean
 * captured when the listener was built.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;

/** 加入圈子 */
class QuanZiAddListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final QuanZiBean bean;

    QuanZiAddListener(GroupAdapter groupAdapter, QuanZiBean quanZiBean) {
        this.adapter = groupAdapter;
        this.bean = quanZiBean;
    }

    @Override
    public void onClick(View v) {
        this.adapter.ChangeType("add", this.bean);
    }
}
