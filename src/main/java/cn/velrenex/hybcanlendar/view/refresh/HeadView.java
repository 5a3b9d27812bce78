/*
 * Shows the pull-down header, a hint text and a frame animation that HybRefreshLayout drives
 * through the RefreshView callbacks. onPull switches between the pull state and the release state
 * as progress crosses 1.0. onRefreshing then shows the refreshing state, and onComlete stops the
 * animation. songKaiShuaXin remembers whether the release state is showing, so each crossing acts
 * only once.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

/**
 * 顶部刷新的控件
 */
public class HeadView extends FrameLayout implements RefreshView {
    /**
     * These views are set only in onAttachedToWindow, so the callbacks below must not run before
     * this view is attached.
     */
    private ImageView iv_main;
    /**记录是否松开刷新了**/
    private boolean songKaiShuaXin = false;
	private TextView tv_tishi;
	private AnimationDrawable animationDrawable;
	private LinearLayout ll_main;  //正在刷新自定义的布局文件

    private LayoutInflater layoutInflater;

    public HeadView(Context context) {
        super(context);
        layoutInflater = LayoutInflater.from(context);
    }	

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Inflation runs only on the first attachment, so a view that is detached and attached
		// again does not get a second copy of the layout.
		if (iv_main != null) {
			return;
		}
		 FrameLayout frameLayout = (FrameLayout) layoutInflater.inflate(R.layout.hybrefresh_head, null);
		iv_main = (ImageView) frameLayout.findViewById(R.id.iv_main);
		tv_tishi = (TextView) frameLayout.findViewById(R.id.tv_tishi);
		ll_main = (LinearLayout) frameLayout.findViewById(R.id.ll_main);
        // The layout must give the image an AnimationDrawable background, or this cast throws.
        animationDrawable = (AnimationDrawable) iv_main.getBackground();
        addView(frameLayout);
	}

	@Override
	public void onComlete(HybRefreshLayout layout) {
		/**停止动画**/
		animationDrawable.stop();
	}


	@Override
	public void onBegin(HybRefreshLayout layout) {
		// 主要是下拉刷新
		tv_tishi.setText("下拉刷新");
	}

	@Override
	public void onPull(HybRefreshLayout layout, float progress) {
		if(progress >= 1.0f && !songKaiShuaXin){
			/**启动动画**/
			animationDrawable.start();
			songKaiShuaXin = true;
			tv_tishi.setText("松开刷新");
		}
		if(progress < 1.0f && songKaiShuaXin){
			animationDrawable.stop();
			songKaiShuaXin = false;
			tv_tishi.setText("下拉刷新");
		}
	}

	@Override
	public void onRelease(HybRefreshLayout layout, float progress) {
		
	}

	@Override
	public void onRefreshing(HybRefreshLayout layout) {
		// 1.让imageview动起来
		if(!songKaiShuaXin){
			animationDrawable.start();
		}

		// 2.设置文本
		tv_tishi.setText("正在刷新...");
		songKaiShuaXin = false;
	}
}
