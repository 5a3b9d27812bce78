/*
 * Animates CustomListView's header height from a background thread. For each of stepCount steps it
 * posts a HeaderHeightRunnable to the list and then sleeps 20 ms, so the whole change takes about
 * stepCount * 20 ms. A stepCount of 0 posts nothing.
 */
package main.java.cn.velrenex.hybcanlendar.view;

class HeaderHeightAnimThread extends Thread {
	final CustomListView listView;
	final int stepCount;
	final int finalHeight;
	final int startHeight;
	final float stepDelta;
	
	HeaderHeightAnimThread (CustomListView lv, String name, int stepCount, int finalHeight, int startHeight, float stepDelta) {
		super(name);
		this.listView = lv;
		this.stepCount = stepCount;
		this.finalHeight = finalHeight;
		this.startHeight = startHeight;
		this.stepDelta = stepDelta;
	}
	
	@Override
	public void run() {
		for (int i = 0; i < stepCount; i++) {
			int currentHeight;
			// the last step snaps to the exact final height
			if (i == stepCount - 1) {
				currentHeight = finalHeight;
			} else {
				// Heights grow linearly and are truncated to int. A start of 100, a delta of 10
				// and 5 steps give 100, 110, 120, 130, then finalHeight.
				currentHeight = (int) (startHeight + stepDelta * i);
			}
			listView.post(new HeaderHeightRunnable(this, currentHeight));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
