/*
 * Base activity that wraps each subclass layout in a shared title bar. Both setContentView
 * overloads first install newbase_title, put the subclass content inside its content_layout and
 * then look up the title, left button, right image and right text views, so those fields are set
 * once BaseAppCompatActivity.onCreate has called setContentView. The left button finishes the
 * activity through onClick, and the remaining helpers change the title bar's text, images,
 * visibility, size and background.
 */
package com.alvolix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;

public abstract class BaseTitleActivity extends BaseAppCompatActivity implements View.OnClickListener {

	private TextView titleView = null;
	private RelativeLayout titleLayout = null;
	private ImageButton leftButton = null;
	public ImageView rightButton = null;
	public TextView rightTextButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int layoutResID) {
		// The superclass call installs the frame layout, and the subclass layout is then inflated
		// as a child of content_layout.
		super.setContentView(R.layout.newbase_title);
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		// Passing contentLayout as the parent attaches the inflated view to it directly and
		// applies its layout attributes.
		LayoutInflater.from(this).inflate(layoutResID, contentLayout);

		// The title fields stay null until this runs, so none of the title helpers may be called
		// before setContentView.
		initTitleViews();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(R.layout.newbase_title);
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		// The view is added with whatever layout params it already carries.
		contentLayout.addView(view);

		initTitleViews();
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	// initialize title views
	private void initTitleViews() {
		this.titleView = (TextView) findViewById(R.id.title);
		this.leftButton = (ImageButton) findViewById(R.id.left_btn);
		this.rightTextButton = (TextView) findViewById(R.id.right_btn2);
		this.rightButton = (ImageView) findViewById(R.id.right_btn);
		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);

		// Only rightTextButton and leftButton get this activity as their click listener;
		// rightButton needs setRightButtonClickListener.
		rightTextButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);

	}

	public int getTitleHeight() {
		// Returns 0 until the title bar has been laid out.
		return titleLayout.getHeight();
	}

	public void setRightButtonClickListener(View.OnClickListener listener) {
		this.rightButton.setOnClickListener(listener);
	}

	/**
	 * Clicks on right_btn2 also arrive here and are ignored; a subclass overriding this should
	 * call super to keep the left-button finish.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_btn) {
			finish();
		}
	}

	/**
	 * 设置title右部按钮文字
	 */
	protected void setRightText(String text) {
		this.rightTextButton.setVisibility(View.VISIBLE);
		this.rightTextButton.setText(text);
	}

	/**
	 * 设置title右部按钮文字颜色
	 */
	protected void setRightTextColor(int color) {
		this.rightTextButton.setTextColor(color);
	}

	/**
	 * 显示左面图片按钮
	 */
	protected void showLeftButton() {
		leftButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示右面图片
	 */
	protected void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏左面图片按钮
	 */
	protected void hideLeftButton() {
		// INVISIBLE rather than GONE, so the button keeps its space in the layout.
		leftButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 隐藏右面图片
	 */
	protected void hideRightButton() {
		rightButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 设置左面图片按钮
	 */
	protected void setLeftButtonImage(int resId) {
		leftButton.setImageResource(resId);
	}

	protected void setRightButtonWidth(int with) {
		// The width is passed through CommonUtils.dip2px and written into the existing layout
		// params, without a new layout request.
		rightButton.getLayoutParams().width = CommonUtils.dip2px((Context) this, (float) with);
	}

	/**
	 * 设置右面图片
	 */
	protected void setRightButtonImage(int resId) {
		// Also makes the button visible, so a separate showRightButton call is not needed.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(resId);
	}

	/**
	 * 获取右面图片
	 */
	protected ImageView getRightButton() {
		return rightButton;
	}

	/**
	 * 显示title
	 */
	protected void setTitleRes(int tip) {
		this.titleView.setText(tip);
	}

	/**
	 * 显示title
	 */
	protected void setTitle(String tip) {
		this.titleView.setText(tip);
	}

	/**
	 * 设置title标题大小
	 * 
	 * @param size
	 *            单位sp
	 */
	protected void setTitleSize(int size) {
		this.titleView.setTextSize(size);
	}

	/**
	 * 隐藏titlebar
	 */
	protected void hideTitleBar() {
		// GONE, unlike the button helpers, removes the bar from layout so it takes up no space.
		this.titleLayout.setVisibility(View.GONE);
	}

	/**
	 * 显示titlebar
	 */
	protected void showTitleBar() {
		this.titleLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置title背景
	 * 
	 * @param resId
	 *            资源id
	 */
	protected void setTitleBarBackground(int resId) {
		this.titleLayout.setBackgroundResource(resId);
		// Also replaces the bar's layout params with full width and a height of dip2px(84), so
		// calling this changes the bar's size as well as its background.
		LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 84.0F));
		titleLayout.setLayoutParams(itemsParams);
	}
}
