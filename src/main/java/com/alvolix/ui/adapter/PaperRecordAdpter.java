/*
 * Adapter for paper test records, each row showing a date, a result text and an image. getView
 * binds the texts, then tags the image view with the record's path and picks a source. Paths
 * containing "http" load asynchronously through ImageUtils.loadWithCache, whose callback checks
 * that tag before drawing. Other paths come from the memory cache or, on a miss, from disk, and
 * are then cached. The is_fanse flag, read on every bind, decides whether bitmaps are shown
 * color-inverted, while locally loaded bitmaps are cached plain.
 */
package com.alvolix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.R;
import com.alvolix.mode.PaperRecordBean;
import com.alvolix.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.BitmapMemoryCache;
import main.java.cn.velrenex.hybcanlendar.util.DiskImageCache;
import com.alvolix.util.ImageUtils;

import java.util.List;

public class PaperRecordAdpter extends BaseAdapter {

	/**
	 * The holder is stored as the row view's tag; the bitmap callbacks keep a reference to it and
	 * draw into its imageView.
	 */
	class PaperRecordViewHolder {
		TextView resultText;
		TextView dateText;
		SimpleDraweeView imageView;

		private PaperRecordViewHolder() {
		}
	}

	private Context context;
	private List<PaperRecordBean> paperRecordBeans;
	private BitmapMemoryCache memoryCache;
	private DiskImageCache fileCache;
	/**
	 * When true, images are drawn color-inverted; a change through setIs_fanse affects only rows
	 * bound after it.
	 */
	private boolean is_fanse;

	/**
	 * @return the is_fanse
	 */
	public boolean isIs_fanse() {
		return is_fanse;
	}

	/**
	 * @param is_fanse
	 *            the is_fanse to set
	 */
	public void setIs_fanse(boolean is_fanse) {
		this.is_fanse = is_fanse;
	}

	public PaperRecordAdpter(Context context,
			List<PaperRecordBean> paperRecordBeans, boolean is_fanse) {
		this.context = context;
		this.paperRecordBeans = paperRecordBeans;
		this.is_fanse = is_fanse;
		this.memoryCache = BitmapMemoryCache.getInstance(context);
		this.fileCache = DiskImageCache.getInstance();
	}

	@Override
	public int getCount() {
		return paperRecordBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return paperRecordBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The context is cast to Activity, so the adapter must be built with an Activity;
		// whichever view holds focus loses it on every row bind.
		View currentFocus = ((Activity) context).getCurrentFocus();
		if (null != currentFocus) {
			currentFocus.clearFocus();
		}
		PaperRecordViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.paper_recorditem_layout, null);
			viewHolder = new PaperRecordViewHolder();

			viewHolder.resultText = (TextView) convertView
					.findViewById(R.id.paper_resulttext);
			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.paper_datetext);
			viewHolder.imageView = (SimpleDraweeView) convertView
					.findViewById(R.id.paper_imageview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PaperRecordViewHolder) convertView.getTag();
		}

		// Pink is reset on each bind so a recycled row that last showed a value in cal_font_b
		// returns to pink; the color stays pink with the prompt text when val is empty.
		viewHolder.resultText.setTextColor(context.getResources().getColor(
				R.color.pink));

		if (!CommonUtils.isEmpty(paperRecordBeans)) {

			// An out-of-range position or a null record skips binding entirely, so the row keeps
			// whatever it showed before.
			if (paperRecordBeans.size() > position) {
				PaperRecordBean paperRecordBean = paperRecordBeans.get(position);
				if (paperRecordBean != null) {
					// A date of 0 clears the date text.
					if (paperRecordBean.sj_date != 0) {
						viewHolder.dateText.setText(CommonUtils
								.formatDate(paperRecordBean.sj_date));
					} else {
						viewHolder.dateText.setText("");
					}
					if (!TextUtils.isEmpty(paperRecordBean.val)) {
						viewHolder.resultText.setText(paperRecordBean.val);
						viewHolder.resultText.setTextColor(context
								.getResources().getColor(
										R.color.cal_font_b));
					} else {
						viewHolder.resultText.setText("选择结果");
					}
					// The row's image view is tagged with the path bound last, so a late remote
					// bitmap is drawn only while its row still shows that path.
					viewHolder.imageView.setTag(paperRecordBean.imgs);
					if (!TextUtils.isEmpty(paperRecordBean.imgs)) {
						if (paperRecordBean.imgs.contains("http")) {
							 if (is_fanse) {
								ImageUtils.loadWithCache(context, memoryCache,
										fileCache, paperRecordBean.imgs,
										new FanseBitmapCallback(this, viewHolder, paperRecordBean.imgs));
							 } else {
								ImageUtils.loadWithCache(context, memoryCache,
										fileCache, paperRecordBean.imgs,
										new PlainBitmapCallback(this, viewHolder, paperRecordBean.imgs));
								}
						} else {

							// Local paths are looked up in the memory cache under the path itself;
							// on a hit the inverted copy is made fresh on each bind, and a null
							// from invertColors leaves the old image in place.
							Bitmap bm = memoryCache.get(paperRecordBean.imgs);
							if (bm != null) {
								if (is_fanse) {
									Bitmap fanseBitmap = ImageUtils
											.invertColors(bm);
									if (fanseBitmap != null) {
										viewHolder.imageView
												.setImageBitmap(fanseBitmap);
									}
								} else {
									viewHolder.imageView.setImageBitmap(bm);
								}
							} else {
								if (is_fanse) {
									// The bitmap is inverted after loading, and the plain bitmap
									// goes into the cache under the same path.
									bm = CommonUtils.loadLocalBitmap(context,
											paperRecordBean.imgs);
									if (bm != null) {
										Bitmap newBm = ImageUtils
												.invertColors(bm);
										viewHolder.imageView
												.setImageBitmap(newBm);
										memoryCache.put(paperRecordBean.imgs,
												bm);

									}
								} else {
									// If loadLocalBitmap returns null, the image view is left
									// unchanged and nothing is cached, so the next bind reads the
									// disk again.
									bm = CommonUtils.loadLocalBitmap(context,
											paperRecordBean.imgs);
									if (bm != null) {
										viewHolder.imageView.setImageBitmap(bm);
										memoryCache.put(paperRecordBean.imgs,
												bm);
									}
								}
							}
						}

					} else {
						// An empty path clears the image; because the tag has already changed, a
						// pending remote callback for the row's earlier path no longer matches and
						// draws nothing.
						viewHolder.imageView.setImageBitmap(null);
					}
				}
			}

		}

		return convertView;
	}

}
