/*
 * Posted by HeaderHeightAnimThread so that each header height step is applied on the list's UI
 * thread.
 */
package main.java.cn.velrenex.hybcanlendar.view;

class HeaderHeightRunnable implements Runnable {
	final HeaderHeightAnimThread animThread;
	final int height;
	
	HeaderHeightRunnable (HeaderHeightAnimThread at, int h) {
		animThread = at;
		height = h;
	}
	
	@Override
	public void run() {
		animThread.listView.setHeaderHeight(height);
	}
}
