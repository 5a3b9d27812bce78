/*
 * One-shot layout listener: on the first global layout it unregisters itself and records rl_top's
 * measured height as the PullLayout's range.
 */
package com.alvolix.widget.calendar;

import android.view.ViewTreeObserver;

class PullLayoutLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PullLayout pullLayout;
	
	PullLayoutLayoutListener(PullLayout pullLayout){
		this.pullLayout = pullLayout;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		pullLayout.rl_top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		pullLayout.range = pullLayout.rl_top.getHeight();
	}
}
