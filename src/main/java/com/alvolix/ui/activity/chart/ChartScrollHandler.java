/*
 * Handler that steps the chart's horizontal scroll toward a target. A what-1 message carries a
 * ChartSize whose height is the target x and whose width is the current x. Each step that has not
 * yet reached the target is passed to LineActivity.postPoint.
 */
package com.alvolix.ui.activity.chart;

import android.os.Handler;
import android.os.Message;

import com.alvolix.widget.chart.ChartSize;

class ChartScrollHandler extends Handler {

	final LineActivity activity;

	ChartScrollHandler(LineActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 1:
			int localX = 0;
			ChartSize cs = (ChartSize) msg.obj;
			if (cs != null) {
				int sp = cs.height;
				int ep = cs.width;
				if (ep == sp) {
					activity.scrollView.scrollTo(ep, 0);
				} else {
					// 每次向目标位置移动 5 像素
					if (sp > ep) {
						localX = ep + 5;
						// The clamp stops overshoot: target 100 and current 97 give 102, which is
						// clamped back to 100.
						if (localX >= sp) {
							localX = sp;
						}
					} else {
						localX = ep - 5;
						if (sp >= localX)
							localX = sp;
					}
					activity.scrollView.scrollTo(localX, 0);
					activity.postPoint(sp, localX);
				}
			}
			break;

		}
	}

}
