/*
 * A ViewPager that passes touch events to the base pager but catches an IllegalArgumentException
 * thrown there, prints it and carries on. The setters only store a close flag, a row height and a
 * top offset.
 */
package com.alvolix.widget.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CalViewPager extends ViewPager {
	private Context context;
	private boolean isCalClose = false;
	private int pagerTop;
	private int rowHeight;

	public CalViewPager(Context context) {
		super(context);
		this.context = context;
	}

	@SuppressWarnings("unused")
	public CalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setCalCloseOpen(boolean isCalClose) {
		this.isCalClose = isCalClose;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	public void setPagerTop(int pagerTop) {
		this.pagerTop = pagerTop;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean dispatchTouchEvent = false;
		try {
			// If the base dispatch throws, the initial false is returned, so the event counts as
			// not consumed.
			dispatchTouchEvent = super.dispatchTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return dispatchTouchEvent;

	}

}
