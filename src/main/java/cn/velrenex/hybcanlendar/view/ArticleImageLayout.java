/*
 * Builds a LinearLayout holding one ArticleImageView per entry of picList, with the arrangement
 * chosen by type during construction. Type 1 places the images side by side as fixed squares of
 * about a third of layoutWidth. Every other type stacks them vertically at full width, with height
 * left to the image. Each child receives its index and the whole array and picks its own URL.
 * Children are added with addViewInLayout, which does not request a new layout pass on its own.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.widget.LinearLayout;

public class ArticleImageLayout extends LinearLayout{
	private String[] picList;
	private int layoutWidth;
	private Context context;
	private int type; //1:横向加载三张图片 其他:竖向逐张加载图片
	public ArticleImageLayout(Context context,String[] picList,int layoutWidth,int type) {
		super(context);
		this.picList = picList;
		this.context = context;
		this.type = type;
		this.layoutWidth = layoutWidth ;
		// Runs inside the constructor, so picList and layoutWidth must be assigned first; picList
		// must be non-null, and an empty array leaves the layout empty.
		init();
	}
	
	private void init(){
		// Only value 1 gets the row of squares; 0 and every other value share the vertical path.
		switch (type) {
		case 0:
			loadOther();
			break;
		case 1:
			loadThreePic();
			break;
		default:
			loadOther();
			break;
		}
	}
	
	
	/**
	 * Uses the constructor that passes this layout, so setImageWH with height 0 makes each view
	 * add itself at wrap-content size; requested width is two thirds, e.g. layoutWidth 900 gives
	 * 900/3*2 = 600.
	 */
	private void loadOnePic(){
		String[] pics = picList;
		int count = pics.length;
		setOrientation(LinearLayout.HORIZONTAL);
		int index = 0;
		for (int i = 0; i < count; ++i) {
			String boy = pics[i];
			ArticleImageView image = new ArticleImageView(this.context, this, index, this.picList);
			image.setImageWH(this.layoutWidth / 3 * 2, 0);

			++index;
		}
	}
	
	private void loadTwoPic(){
		String[] pics = picList;
		int count = pics.length;
		setOrientation(LinearLayout.HORIZONTAL);
		int width = (layoutWidth / 3)-20;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		params.bottomMargin = 10;
		params.topMargin = 10;
		params.rightMargin = 10;
		params.bottomMargin = 10;
		int index = 0;
		for (int i = 0; i < count; ++i) {
			String boy = pics[i];
			ArticleImageView image = new ArticleImageView(this.context, index, this.picList);
			image.setImageWH(width, width);
			addViewInLayout(image, index, params);
			++index;
		}
	}
	
	
	private void loadThreePic(){
		String[] pics = picList;
		int count = pics.length;
		setOrientation(LinearLayout.HORIZONTAL);
		// Example: layoutWidth 900 gives 300-20 = 280 px squares; with the 10 px right margin each
		// takes 290, so three need 870.
		int width = (layoutWidth / 3)-20;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
		params.bottomMargin = 10;
		params.topMargin = 10;
		params.rightMargin = 10;
		params.bottomMargin = 10;
		int index = 0;
		for (int i = 0; i < count; ++i) {
			String boy = pics[i];
			ArticleImageView image = new ArticleImageView(this.context, index, this.picList);
			image.setImageWH(width, width);
			// The loop index doubles as the insertion position, so children keep the array's
			// order.
			addViewInLayout(image, index, params);
			++index;
		}
	}
	
	private void loadOther(){
		setOrientation(VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = 10;
		params.topMargin = 10;
		params.rightMargin = 10;
		params.bottomMargin = 10;
		int index = 0;
		for (String imageUrl : picList) {
			// No layout reference is passed, so setImageWH does not add the view itself and the
			// call below is its only attachment.
			ArticleImageView image = new ArticleImageView(context, index, picList);
			image.setImageWH(layoutWidth, 0);
			// These params replace the wrap-content ones set by setImageWH, so each image spans
			// the full width.
			addViewInLayout(image, index, params);
			index ++;
		}
	}
}
