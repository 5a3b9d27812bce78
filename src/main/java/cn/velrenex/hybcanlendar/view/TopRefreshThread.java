/*
 * While isTopRefresh is true, posts a TopRefreshRunnable every 10 ms; each run shrinks the
 * header's top padding by 10px until it reaches 0.
 */
package main.java.cn.velrenex.hybcanlendar.view;

class TopRefreshThread extends Thread {
	final CustomListView listView;
	
	TopRefreshThread(CustomListView lv) {
		listView = lv;
	}
	
	@Override
	public void run() {
		while (listView.isTopRefresh) {
			listView.post(new TopRefreshRunnable(this));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
