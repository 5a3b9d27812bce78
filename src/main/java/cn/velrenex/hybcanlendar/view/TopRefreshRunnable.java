package main.java.cn.velrenex.hybcanlendar.view;

class TopRefreshRunnable implements Runnable {
	final TopRefreshThread thread;
	
	TopRefreshRunnable(TopRefreshThread tr) {
		thread = tr;
	}
	
	// shrinks the header's top padding by 10px per step, then notifies the refresh listener
	@Override
	public void run() {
		if (thread.listView.mHeadView.getPaddingTop() > 10) {
			thread.listView.mHeadView.setPadding(0, thread.listView.mHeadView.getPaddingTop() - 10, 0, 0);
		} else if (thread.listView.mHeadView.getPaddingTop() > 0 &&
				thread.listView.mHeadView.getPaddingTop() <= 10) {
			thread.listView.mHeadView.setPadding(0, 0, 0, 0);
			if (null != thread.listView.mRefreshListener) {
				thread.listView.mRefreshListener.onRefresh();
			}
		}
	}
}
