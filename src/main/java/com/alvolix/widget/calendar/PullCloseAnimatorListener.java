/*
 * Tracks the close animation of a PullLayout by writing its shared fields: start marks it busy
 * through isTouchOrRunning, and both end and cancel clear that flag and isActionCancel and leave
 * status at Close.
 */
package com.alvolix.widget.calendar;

import com.nineoldandroids.animation.Animator;

class PullCloseAnimatorListener implements Animator.AnimatorListener {

	final PullLayout pullLayout;
	
	PullCloseAnimatorListener(PullLayout pullLayout){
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
		pullLayout.status = PullLayout.Status.Close;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		pullLayout.isTouchOrRunning = false;
		pullLayout.isActionCancel = false;
		pullLayout.status = PullLayout.Status.Close;
	}
}
