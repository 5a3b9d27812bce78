/*
 * A Fresco SimpleDraweeView that shows the entry of a URL array chosen by index, with a size
 * suffix from ListUtil appended before loading. setImageWH must be called after construction to
 * start the load: height 0 gives width-only sizing with wrap-content bounds, and any other height
 * gives a fixed width and height suffix. init also prepares Universal Image Loader options and the
 * shared loader, and installs a click listener that receives this view.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import main.java.cn.velrenex.hybcanlendar.util.ImageLoaderHolder;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

public class ArticleImageView extends SimpleDraweeView {
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	Context context;
	String[] picList;
	int index;
	private LinearLayout imagelayout;

	public ArticleImageView(Context context, int index, String[] picList) {
		super(context);
		this.context = context;
		this.index = index;
		this.picList = picList;
		init();
	}

	/**
	 * With a layout given, a later setImageWH call with height 0 adds this view to it; the other
	 * constructor leaves attaching to the caller.
	 */
	public ArticleImageView(Context context, LinearLayout imagelayout, int index, String[] picList) {
		super(context);
		this.context = context;
		this.index = index;
		this.picList = picList;
		this.imagelayout = imagelayout;
		init();
	}

	private void init() {
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_200).cacheInMemory(true).cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.default_200).showImageOnFail(R.drawable.default_200).build();
		this.imageLoader = ImageLoaderHolder.getInstance(context).imageLoader;
		// The listener gets this view, so it can reach index and picList.
		setOnClickListener(new ImageClickListener(this));
	}

	public void setImageWH(int width, int height) {
		String str;
		// Example: setImageWH(900, 0) loads picList[index] followed by ListUtil.getWidthParam(900,
		// 90); index must be inside picList or the lookup throws.
		if (height == 0) {
			setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			setScaleType(ScaleType.FIT_XY);
			setAdjustViewBounds(true);
			if (imagelayout != null) {
				imagelayout.addView(this);
			}
			str = picList[index] + ListUtil.getWidthParam(width, 90);
		} else {
			str = picList[index] + ListUtil.getSizeParam(width, height, 90);
		}
		// Both branches end here, so when this view adds itself to imagelayout that happens before
		// loading starts.
		setImageURI(Uri.parse(str));
	}

	/**
	 * Plain ViewGroup params carry no margins; a later setImageWH with height 0 replaces them.
	 */
	public void setImageWidth(int width) {
		setLayoutParams(new ViewGroup.LayoutParams(width, width));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
