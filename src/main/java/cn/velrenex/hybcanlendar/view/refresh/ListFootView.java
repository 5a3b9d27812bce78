/*
 * A plain FrameLayout holding the foot layout, added to a ListView as a footer in the load-more
 * mode used above API 18. It takes no refresh callbacks.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.velrenex.hybcanlendar.R;

/**
 * ListView底部的布局文件
 */

public class ListFootView extends FrameLayout{
	
	public ListFootView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.hybrefresh_foot, this, true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
}
