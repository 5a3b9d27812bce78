/*
 * Opens UserInfoActivity when a friend row is tapped, passing the bean's uid as the "user_id"
 * extra. AppHelper.checkLoginOrRedirect runs first, and the screen opens only when it returns
 * true. The adapter's context starts the activity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.dao.FriendListBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.UserInfoActivity;
import main.java.cn.velrenex.hybcanlendar.util.AppHelper;

class FriendProfileClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final FriendListBean bean;

    FriendProfileClickListener(FriendListAdapter adapter, FriendListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (AppHelper.checkLoginOrRedirect((Context) adapter.context)) {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            intent.putExtra("user_id", bean.uid);
            adapter.context.startActivity(intent);
        }
    }
}
