/*
 * Rebuilds PinnedSectionListView's pinned shadow whenever the adapter's data changes or is
 * invalidated, so the pinned header is redrawn from the new data.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
	final PinnedSectionListView pinnedListView;
	
	PinnedSectionDataObserver (PinnedSectionListView pslv) {
		pinnedListView = pslv;
	}
	
	@Override
	public void onChanged() {
		pinnedListView.recreatePinnedShadow();
	}

	@Override
	public void onInvalidated() {
		pinnedListView.recreatePinnedShadow();
	}
}
