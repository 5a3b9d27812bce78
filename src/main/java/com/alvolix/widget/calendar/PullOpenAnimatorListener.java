/*
 * Tracks the open animation of a PullLayout through its shared fields: start sets
 * isTouchOrRunning, while end and cancel alike clear it and isActionCancel and set status to Open,
 * so an interrupted opening still counts as open.
 */
package com.alvolix.widget.calendar;

import com.nineoldandroids.animation.Animator;

class PullOpenAnimatorListener implements Animator.AnimatorListener {

	final PullLayout pullLayout;
	
	PullOpenAnimatorListener(PullLayout pullLayout){
		this.pullLayout = pullLayout;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		pullLayout.isTouchOrRunning = true;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		pullLayout.isTouchOrRunning = false;
		pullLayout.isActionCancel = false;
		pullLayout.status = PullLayout.Status.Open;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		pullLayout.isTouchOrRunning = false;
		pullLayout.isActionCancel = false;
		pullLayout.status = PullLayout.Status.Open;
	}
}
