/*
 * Click listener for a friend row that calls the adapter's addFriend with true, plus the holder
 * and position captured at construction. It does this only when AppHelper.checkLoginOrRedirect
 * returns true; otherwise the tap does nothing here.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.content.Context;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.util.AppHelper;

class FriendAddClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final FriendListAdapter.FriendHolder holder;
    final int position;

    FriendAddClickListener(FriendListAdapter adapter, FriendListAdapter.FriendHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppHelper.checkLoginOrRedirect((Context) adapter.context)) {
            adapter.addFriend(true, holder, position);
        }
    }
}
