/*
 * Scroll listener for PinnedSectionListView. It first forwards each event to the list's delegate
 * listener, if one is set, and then decides which section header, if any, is drawn as the pinned
 * shadow at the top.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

class PinnedSectionScrollListener implements AbsListView.OnScrollListener {
	final PinnedSectionListView pinnedListView;
	
	PinnedSectionScrollListener (PinnedSectionListView pslv) {
		pinnedListView = pslv;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (pinnedListView.mDelegateOnScrollListener != null) {
			pinnedListView.mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (pinnedListView.mDelegateOnScrollListener != null) {
			pinnedListView.mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		ListAdapter adapter = pinnedListView.getAdapter();
		// With no adapter or no visible rows, the shadow is left as it is.
		if (adapter == null || visibleItemCount == 0) return;

		if (PinnedSectionListView.isItemViewTypePinned(adapter, 
			adapter.getItemViewType(firstVisibleItem))) { 
			View firstView = pinnedListView.getChildAt(0);
			// A pinned-type row whose top sits exactly at the list's top padding is already in the
			// pinned spot, so the shadow is removed. Once that row scrolls partly off, it is drawn
			// as the shadow.
			if (firstView.getTop() == pinnedListView.getPaddingTop()) {
				pinnedListView.destroyPinnedShadow();
			} else {
				pinnedListView.ensureShadowForPosition(firstVisibleItem, firstVisibleItem, visibleItemCount);
			}

		} else {                                                              
			int sectionPosition = pinnedListView.findCurrentSectionPosition(firstVisibleItem);
			// -1 means there is no section header at or above the first visible row, so any shadow
			// is removed.
			if (sectionPosition > -1) {
				pinnedListView.ensureShadowForPosition(sectionPosition, firstVisibleItem, visibleItemCount);
			} else {
				pinnedListView.destroyPinnedShadow();
			}
		}
	}
}
