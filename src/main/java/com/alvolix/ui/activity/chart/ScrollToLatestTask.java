/*
 * Runnable built with HaoyunOddsActivity and its data list; it reads only the list's size, and
 * only when run.
 */
package com.alvolix.ui.activity.chart;

import com.alvolix.util.CommonUtils;

import java.util.ArrayList;

/**
 * Scrolls the chart so that the latest values are visible.
 */
class ScrollToLatestTask implements Runnable {

	final HaoyunOddsActivity activity;
	final ArrayList list;

	ScrollToLatestTask(HaoyunOddsActivity haoyunOddsActivity, ArrayList list) {

		this.activity = haoyunOddsActivity;
		this.list = list;
	}

	@Override
	public void run() {
		// x is (size − 19) times the sum of two dipToPx(22) widths; for example, 25 entries give 6
		// × that sum, and fewer than 19 give a negative x.
		activity.scrollView.scrollTo(
				(list.size() - 19)
						* (CommonUtils.dipToPx(activity.context, 22.0F) + CommonUtils
								.dipToPx(activity.context, 22.0F)), 0);
	}
}
