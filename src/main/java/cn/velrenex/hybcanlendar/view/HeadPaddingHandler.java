/*
 * Applies NewCustomListView header padding changes when messages arrive. Message 1 moves the
 * header up one step. Message 2 ends a refresh: it stops the running animation, restores the pull
 * text and hides the header.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.os.Handler;
import android.os.Message;

import cn.velrenex.hybcanlendar.R;

class HeadPaddingHandler extends Handler {
	final NewCustomListView listView;

	HeadPaddingHandler(NewCustomListView lv) {
		listView = lv;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			listView.count++;
			// Example: count 3 with cutHeight 20 gives a top padding of -60. Once count exceeds
			// moveY, the whole header height is hidden; otherwise setHeaderPaddingNew runs.
			listView.setHeadPadding(0, -listView.count * listView.cutHeight, 0, 0);
			if (listView.count > listView.moveY) {
				listView.setHeadPadding(0, -listView.mHeadViewHeight, 0, 0);
			} else {
				listView.setHeaderPaddingNew();
			}
			break;
		case 2:
			if (listView.animationDrawable != null && listView.animationDrawable.isRunning()) {
				listView.animationDrawable.stop();
			}
			listView.mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
			listView.setHeadPadding(0, -listView.mHeadViewHeight, 0, 0);
			break;
		}
	}
}
