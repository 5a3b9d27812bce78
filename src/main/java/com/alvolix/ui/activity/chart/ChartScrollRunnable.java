/*
 * Scrolls LineActivity's scroll view to bottomTextList.size() × stepWidth; for example, 30 labels
 * at step 40 give x 1200.
 */
package com.alvolix.ui.activity.chart;

class ChartScrollRunnable implements Runnable {

	final LineActivity activity;

	ChartScrollRunnable(LineActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(activity.bottomTextList.size()
				* activity.stepWidth, 0);
	}

}
