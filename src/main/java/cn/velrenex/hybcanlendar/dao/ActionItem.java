/*
 * Holds a title and an optional icon for an action entry; string and drawable resource ids are
 * resolved through the given Context at construction.
 */
package main.java.cn.velrenex.hybcanlendar.dao;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
	private CharSequence title;
	private Drawable drawable;
	private Integer titleId;

	public ActionItem(Context context, int titleId, int drawableId) {
		this.titleId = titleId;
		this.title = context.getResources().getText(this.titleId);
		drawable = context.getResources().getDrawable(drawableId);
	}

	/**
	 * The Context is ignored; titleId and drawable stay null.
	 */
	public ActionItem(Context context, String title) {
		this.title = title;
	}

	/**
	 * No drawable is loaded, so getDrawable returns null.
	 */
	public ActionItem(Context context, int titleId) {
		this.titleId = titleId;
		this.title = context.getResources().getText(this.titleId);
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public CharSequence getTitle() {
		return title;
	}
}
