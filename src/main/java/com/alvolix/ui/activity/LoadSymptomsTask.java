/*
 * Starts saving a diary entry. It clears the upload results, then either passes the selected
 * pictures to onPathsResolved or, when none are selected, saves at once. Any exception hides the
 * loading indicator.
 */
package com.alvolix.ui.activity;

import java.util.ArrayList;

class LoadSymptomsTask implements Runnable {
	final YunDiaryAtivity activity;

	LoadSymptomsTask(YunDiaryAtivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			// Reset on each run so a count left from an earlier attempt cannot match the picture
			// count early.
			activity.uploadedImages = new ArrayList<String>();
			activity.uploadedCount = 0;
			if (activity.selectedPics != null && activity.selectedPics.size() > 0) {
				activity.onPathsResolved(activity, activity.selectedPics);
			} else {
				activity.saveDiary();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.hideLoading();
		}
	}
}
