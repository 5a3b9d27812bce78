/*
 * Maps codes posted to the friend list activity's handler onto UI actions: what 3 refreshes the
 * adapter, 5 hides the loading dialog and 6 shows it.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.os.Handler;
import android.os.Message;

class FriendListMessageHandler implements Handler.Callback {

	final FriendListActivity activity;

	FriendListMessageHandler(FriendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		case 3:
			activity.adapter.notifyDataSetChanged();
			break;
		case 5:
			activity.hideLoadingDialogDelayed();
			break;
		case 6:
			activity.showLoadingDialog();
			break;
		}
		// Returns true even for unmatched codes, so the Handler's own handleMessage is never
		// reached.
		return true;
	}
}
