/*
 * Inflates the shared foot layout into itself and implements RefreshView with empty callbacks, so
 * HybRefreshLayout can slide it in from the bottom and call its hooks while its content stays
 * unchanged.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.velrenex.hybcanlendar.R;

/**
 * 底部刷新的控件
 */
public class FootView extends FrameLayout implements RefreshView {

	public FootView(Context context) {
		super(context);
		// Passing true attaches the inflated layout right away, unlike HeadView, which waits until
		// it is attached to a window.
		LayoutInflater.from(context).inflate(R.layout.hybrefresh_foot, this, true);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onComlete(HybRefreshLayout layout) {
		
	}


	@Override
	public void onBegin(HybRefreshLayout layout) {
		
	}

	@Override
	public void onPull(HybRefreshLayout layout, float progress) {
		
	}

	@Override
	public void onRelease(HybRefreshLayout layout, float progress) {
		
	}

	@Override
	public void onRefreshing(HybRefreshLayout layout) {
		
	}
}
