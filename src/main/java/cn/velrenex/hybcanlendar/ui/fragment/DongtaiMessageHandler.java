/*
 * Runs DongtaiFragment's UI steps from message codes posted by DongtaiResultCallback: 0 and 1 end
 * a refresh or load-more, 3 refreshes the adapter, 5 hides the progress dialog, and 7 or 8 end a
 * failed refresh or load-more and turn off load-more.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Handler;
import android.os.Message;

class DongtaiMessageHandler extends Handler {
	final DongtaiFragment fragment;
	
	DongtaiMessageHandler(DongtaiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.handler.sendEmptyMessage(5);
			fragment.onRefreshDone();
			break;
		case 1:
			fragment.onLoadMoreDone();
			break;
		case 3:
			fragment.adapter.notifyDataSetChanged();
			break;
		case 5:
			fragment.hideProgressDialog();
			break;
		case 7:
			fragment.handler.sendEmptyMessage(5);
			fragment.refresh_Layout.finishRefresh();
			fragment.refresh_Layout.setCanLoadMore(false);
			break;
		case 8:
			fragment.handler.sendEmptyMessage(5);
			fragment.refresh_Layout.finishLoadMore();
			fragment.refresh_Layout.setCanLoadMore(false);
			break;
		}
	}
}
