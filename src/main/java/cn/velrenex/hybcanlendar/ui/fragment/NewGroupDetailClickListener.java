/*
 * Opens the group detail screen for the fragment's current group, passing the group object under
 * QuanZiBean.Intent_TAG and its type under the detail screen's showTypeKey. Unlike the sibling
 * listeners, it starts the screen through the fragment rather than through the host activity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.QuanZiXiangQingActivity;

class NewGroupDetailClickListener implements View.OnClickListener {
    final NewGroupChildFragment newGroupChildFragment;

    NewGroupDetailClickListener(NewGroupChildFragment newGroupChildFragment) {
        this.newGroupChildFragment = newGroupChildFragment;

    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(newGroupChildFragment.activity, QuanZiXiangQingActivity.class);
        intent.putExtra(QuanZiBean.Intent_TAG, newGroupChildFragment.quanZi);
        intent.putExtra(QuanZiXiangQingActivity.showTypeKey, newGroupChildFragment.quanZi.getType());
        newGroupChildFragment.startActivity(intent);
    }
}
