/*
 * ListView adapter over AllMensesBase rows. It inflates all_tiwen_item only when no recycled view
 * is given and keeps the row's three TextViews in a holder stored as the view's tag. The type
 * passed in decides how each row's left, center and right strings fill the columns.
 */
package com.alvolix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolix.R;
import com.alvolix.mode.AllMensesBase;

import java.util.ArrayList;

public class AllTiWenAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AllMensesBase> allTiWenDatas = new ArrayList<AllMensesBase>();
	private int type;

	/**
	 * The given list replaces the empty default and is kept by reference, not copied; a null list
	 * makes getCount throw NullPointerException.
	 */
	public AllTiWenAdapter(Context context,
			ArrayList<AllMensesBase> allTiWenDatas, int type) {
		this.allTiWenDatas = allTiWenDatas;
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return allTiWenDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return allTiWenDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TiWenViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.all_tiwen_item, null);
			viewHolder = new TiWenViewHolder();
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.zhouqi);

			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.tiwen);

			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.riqi);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TiWenViewHolder) convertView.getTag();
		}
		// Type 1 puts right in the title and center in the date and never writes contentView; any
		// other type fills title, content and date from left, center and right.
		if (type == 1) {
			viewHolder.titleView.setText(allTiWenDatas.get(position).right);
			viewHolder.dateView.setText(allTiWenDatas.get(position).center);
		} else {
			viewHolder.titleView.setText(allTiWenDatas.get(position).left);
			viewHolder.contentView.setText(allTiWenDatas.get(position).center);
			viewHolder.dateView.setText(allTiWenDatas.get(position).right);
		}

		return convertView;
	}

	private class TiWenViewHolder {
		public TextView titleView;
		public TextView contentView;
		public TextView dateView;

	}
}
