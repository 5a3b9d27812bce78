/*
 * Supplies image pages for an infinite-scrolling carousel. setBeans installs a non-empty list of
 * LinkBean entries and refreshes. getView inflates or reuses an item view for each entry, loads
 * the entry's img address into its SimpleDraweeView and binds a click listener to that entry. The
 * context must be an Activity because getView casts it.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.LinkBean;
import main.java.cn.velrenex.hybcanlendar.widget.viewpager.InfinitePagerAdapter;

public class CarouselPagerAdapter extends InfinitePagerAdapter {
	private final LayoutInflater inflater;
	private List<LinkBean> beans;
	Context context;

	/**
	 * Null or empty lists are rejected with IllegalArgumentException, so once set the adapter
	 * holds a non-empty list. notifyDataSetChanged then makes the pager query counts and views
	 * again.
	 */
	public void setBeans(List<LinkBean> beans) {
		if (beans == null || beans.size() == 0) {
			throw new IllegalArgumentException("list can not be null or has an empty size");
		}
		this.beans = beans;
		notifyDataSetChanged();
	}
	

	public CarouselPagerAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// 清除当前焦点
		View currentFocus = ((Activity)context).getCurrentFocus();
		if(currentFocus != null){
			currentFocus.clearFocus();
		} 
		
		// A recycled view already carries its CarouselHolder in the tag. A fresh view is inflated
		// without attaching it to the parent and is tagged with a new holder.
		CarouselHolder holder;
		if (convertView != null) {
			holder = (CarouselHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.item_infinite_viewpager, viewGroup, false);
			holder = new CarouselHolder(convertView);
			convertView.setTag(holder);
		}
		final LinkBean bean = this.beans.get(position);
		holder.position = position;
		holder.image.setImageURI(Uri.parse(bean.img));
		// A new listener is built on each bind, so a recycled view does not keep the previous
		// entry's link.
		convertView.setOnClickListener(new CarouselLinkClickListener(CarouselPagerAdapter.this, bean));
		return convertView;
	}

	static private class CarouselHolder {
		public int position;
		SimpleDraweeView image;

		public CarouselHolder(View itemView) {
			image = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
		}

	}

	@Override
	public int getCount() {
		// Until setBeans is called the list is null, and the carousel reports zero pages.
		return beans == null ? 0 : beans.size();
	}

}
