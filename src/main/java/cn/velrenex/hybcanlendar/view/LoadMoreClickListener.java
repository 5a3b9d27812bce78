/*
 * Starts a load-more on CustomListView when its footer is tapped, but only if loading more is
 * enabled.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final CustomListView listView;
	
	LoadMoreClickListener (CustomListView lv) {
		listView = lv;
	}
	
	// end state 1: loading more; head state 2: pull refreshing
	@Override
	public void onClick(View v) {
		if (listView.mCanLoadMore) {
			if (listView.mCanRefresh) {
				if (listView.mEndState != 1
						&& listView.mHeadState != 2) {
					// The end state is set before onLoadMore, so repeat taps are ignored until the
					// list resets it. With refresh enabled, taps during a pull refresh are ignored
					// too.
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
