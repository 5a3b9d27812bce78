/*
 * Click handler that asks the owning FriendListActivity to reload the friend list in load mode 0.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

class FriendListClickListener implements View.OnClickListener {

	final FriendListActivity activity;

	FriendListClickListener(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestFriends(0);
	}
}
