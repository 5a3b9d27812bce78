/*
 * Starts a load-more on NewCustomListView when its footer is tapped, if loading more is enabled.
 * With refresh enabled, it also ignores taps while a pull refresh runs.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

class NewCustomListFooterClickListener implements View.OnClickListener {
	final NewCustomListView listView;
	 
	NewCustomListFooterClickListener (NewCustomListView lv) {
		listView = lv;
	}
	
	// end state 1: loading more; head state 2: pull refreshing
	@Override
	public void onClick(View v) {
		if (listView.mCanLoadMore) {
			if (listView.mCanRefresh) {
				if (listView.mEndState != 1
						&& listView.mHeadState != 2) {
					// Setting the end state before onLoadMore makes repeat taps do nothing until
					// the list resets it.
					listView.mEndState = 1;
					listView.onLoadMore();
				}
			} else {
				if (listView.mEndState != 1) {
					listView.mEndState = 1;
					listView.onLoadMore();
				}
			}
		}
	}
}
