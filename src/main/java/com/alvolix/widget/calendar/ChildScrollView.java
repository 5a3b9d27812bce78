/*
 * A ScrollView that, while open is false, asks its parent not to intercept touches so that
 * scrolling stays inside it. It lets the parent intercept again only when a move goes downward
 * while scrolled to the top. The recorded delta is per event, not the total since ACTION_DOWN.
 */
package com.alvolix.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ChildScrollView extends ScrollView {
	private float xDistance, yDistance, xLast, yLast;
	boolean open = true;

	public ChildScrollView(Context context) {
		super(context);
	}

	public ChildScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Resetting on down keeps a previous gesture's delta from releasing the parent.
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();

			xDistance = curX - xLast;
			yDistance = curY - yLast;
			xLast = curX;
			yLast = curY;
		// ACTION_MOVE falls through here, which only breaks.
		default:
			break;
		}
		// While closed, keep the touch here unless pulling down at the top
		if (!open) {
			this.getParent().requestDisallowInterceptTouchEvent(true);
			if (yDistance > 0) {
				if (getScrollY() == 0)
					this.getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

}
