/*
 * Opens the ranking screen for the fragment's current group, passing the group under
 * QuanZiBean.Intent_TAG. It does so only when AppHelper.checkLoginOrRedirect returns true; when it
 * returns false, nothing is started here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.QuanZiBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.PaiHangActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;

class NewGroupRankClickListener implements View.OnClickListener {
    final NewGroupChildFragment newGroupChildFragment;

    NewGroupRankClickListener(NewGroupChildFragment newGroupChildFragment) {
        this.newGroupChildFragment = newGroupChildFragment;

    }
    @Override
    public void onClick(View view) {
        if (AppHelper.checkLoginOrRedirect((Context) newGroupChildFragment.activity)) {
            Intent intent = new Intent(newGroupChildFragment.activity, PaiHangActivity.class);
            intent.putExtra(QuanZiBean.Intent_TAG, newGroupChildFragment.quanZi);
            newGroupChildFragment.activity.startActivity(intent);
        }
    }
}
