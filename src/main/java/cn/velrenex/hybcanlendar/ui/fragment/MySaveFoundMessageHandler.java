/*
 * Executes MySaveFoundFragment's UI steps from message codes posted by MySaveFoundResultCallback,
 * so completion work runs on the handler's looper thread.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Same as the Dongtai handler: code 0 hides the dialog and calls onRefreshDone. The other codes
 * behave the same.
 */
class MySaveFoundMessageHandler extends Handler
{
	final MySaveFoundFragment fragment;
	
	MySaveFoundMessageHandler(MySaveFoundFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Code 5 is queued, not run inline, so the dialog hides only after onRefreshDone
			// returns and any earlier queued messages have run.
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
		// Codes 7 and 8 end a failed refresh or load-more and disable further load-more on the
		// refresh layout.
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
