/*
 * Wraps recreatePinnedShadow in a Runnable so the rebuild can be posted to run later.
 */
package main.java.cn.velrenex.hybcanlendar.view;

class PinnedShadowRefreshRunnable implements Runnable {
	final PinnedSectionListView pinnedListView;
	
	PinnedShadowRefreshRunnable (PinnedSectionListView pslv) {
		pinnedListView = pslv;
	}
	
	@Override
	public void run() {
		pinnedListView.recreatePinnedShadow();
	}
}
