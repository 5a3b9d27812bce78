/*
 * Builds and holds a fixed array of CalendarView pages and passes refresh, back-to-today and
 * menses-fill calls on to every page, while the attached CalViewPager's current item picks the one
 * page that fillCurrentMenses updates. createCalendarViews must run before setViewPager or
 * fillCurrentMenses, because the modulo step reads the array length.
 */
package com.alvolix.widget.calendar;

import android.content.Context;

/**
 * 创建一个个CalendarView，用于管理CalendarView
 * 
 */
public class CalendarPagerManager{
	
	private CalViewPager viewPager;
	private CalendarView[] calendarViews;//创建CalendarView
	
	/**
	 * Each call replaces the held array, so later broadcasts reach only the newest set of views,
	 * and every view gets the same menses value and listener.
	 */
	public CalendarView[] createCalendarViews(Context context, int num,int menses,CalendarView.CalendarListener listener) {
		calendarViews = new CalendarView[num];
		for (int i = 0; i < num; i++) {
			CalendarView calendar = new CalendarView(context,menses,listener);
			calendarViews[i] = calendar;
		}
		return calendarViews;
	}
    public CalendarView[] createCalendarViews(Context context, int num,CalendarView.CalendarListener listener) {
    	return createCalendarViews(context,num,0,listener);
	}

	public void onPageChanged(int position) {
	}

	/**
	 * 回到今天
	 */
	public void backToToday() {
		if (calendarViews != null) {
			for (int i=0;i<calendarViews.length;i++) {
				calendarViews[i].backToday();
			}
		}
	}
	
	public void fillAllMenses(){
		if (calendarViews != null) {
			for (int i=0;i<calendarViews.length;i++) {
				calendarViews[i].fillMenSes();
			}
		}
		// The current page's view is filled a second time here, after the loop has already filled
		// it.
		fillCurrentMenses();
	}

	/**
	 * 重新填充日期并重新读取经期数据
	 */
	public void refresh() {
		refreshView();
		refreshData();
	}

	/**
	 * 重新读取经期数据（不论是否选中日期）
	 */
	public void refreshData() {
		if (calendarViews != null) {
			for (int i = 0; i < calendarViews.length; i++) {
				calendarViews[i].myInvalidate(true);
			}
		}
	}

	/**
	 * 重新填充日期格子
	 */
	public void refreshView() {
		if (calendarViews != null) {
			for (int i = 0; i < calendarViews.length; i++) {
				calendarViews[i].requestData();
			}
		}
	}

	public void fillCurrentMenses() {
		if (viewPager != null) {
			int position = viewPager.getCurrentItem();
			// Maps the pager position onto the view array: position 7 with 3 views gives index 1.
			int chushu = position % calendarViews.length;
			if(chushu<calendarViews.length){
				calendarViews[chushu].fillMenSes();
			}
		}
	}
	

	public void setViewPager(CalViewPager viewPager) {
		this.viewPager = viewPager;
		fillCurrentMenses();
	}
}
