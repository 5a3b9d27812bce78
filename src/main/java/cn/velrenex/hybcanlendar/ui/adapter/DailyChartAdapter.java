/*
 * Binds per-day RecordBc entries to chart rows whose columns depend on detail_id, which is fixed
 * at construction. Id 3 inflates a layout with left, inner and right value columns. Other ids
 * inflate a layout where only the right column, day index and record date are looked up. Rows
 * whose type is 1 are blanked, hidden and drawn on gray; other rows show their values on white.
 * getItem and getItemId return null and 0, so callers read entries from their own list.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.RecordBc;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

public class DailyChartAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RecordBc> dataList;
	/**
	 * Chooses both the layout inflated in getView and the switch branch that fills it. Ids other
	 * than 1, 2 and 3 inflate the plain layout, but the row only gets the white background.
	 */
	private int detail_id;

	public DailyChartAdapter(Context context, ArrayList<RecordBc> dataList, int detail_id) {
		this.context = context;
		this.dataList = dataList;
		this.detail_id = detail_id;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 清除当前焦点
		View currentFocus = ((Activity)context).getCurrentFocus();
		if(currentFocus != null){
			currentFocus.clearFocus(); 
		} 		
		
		ChartHolder holder;
		if (convertView == null) {
			holder = new ChartHolder();
			View view;
			// detail_id never changes, so every recycled view came from the same layout and its
			// holder fields stay valid. left and inner stay null for every layout except id 3's.
			if (detail_id == 3) {
				view = View.inflate(context, R.layout.daily_chart_layout, null);
				holder.left = (TextView) view.findViewById(R.id.zuoluanpao);
				holder.inner = (TextView) view.findViewById(R.id.neimo);
			} else {
				view = View.inflate(context, R.layout.daily_chart_three_layout, null);
			}
			holder.layout = (LinearLayout) view.findViewById(R.id.daily_chat_itemlayout);
			holder.days = (TextView) view.findViewById(R.id.days);
			holder.right = (TextView) view.findViewById(R.id.youluanpao);
			holder.nowDays = (TextView) view.findViewById(R.id.now_days);
			view.setTag(holder);
			convertView = view;
		} else {
			holder = (ChartHolder) convertView.getTag();
		}

		// When the list is empty or the position is out of range, binding is skipped and the view
		// is returned as it is.
		if (!ListUtil.isEmpty(dataList) && dataList.size() > position) {

			// The background is reset to white first, because a recycled row may still carry a
			// type-1 row's gray. The type-1 branches switch it back to gray.
			holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));

			RecordBc data = dataList.get(position);
			if (data == null) {
				return convertView;
			}
			switch (detail_id) {

			// Id 1 appends a Celsius sign to the value, so a val of "36.5" shows as "36.5℃". Id 2
			// shows the value unchanged.
			case 1:
				if (data.getType() == 1) {
					holder.right.setText("");
					holder.days.setText("");
					holder.nowDays.setText("");

					if (holder.right != null && holder.nowDays != null && holder.days != null) {
						holder.right.setVisibility(View.GONE);
						holder.nowDays.setVisibility(View.GONE);
						holder.days.setVisibility(View.GONE);
					}
					holder.layout.setBackgroundColor(context.getResources().getColor(R.color.font_light_line_gray));
				} else {

					if (holder.right != null && holder.nowDays != null && holder.days != null) {
						holder.right.setVisibility(View.VISIBLE);
						holder.nowDays.setVisibility(View.VISIBLE);
						holder.days.setVisibility(View.VISIBLE);
					}

					if (!TextUtils.isEmpty(data.getVal())) {
						holder.right.setText(data.getVal() + "℃");
					}
					if (!TextUtils.isEmpty(data.getRecord_date())) {
						holder.nowDays.setText(data.getRecord_date());
					}

					// Concatenating with "" turns the day index into text, so 7 displays as "7".
					holder.days.setText(data.getDayIndex() + "");
				}
				break;
			case 2:
				if (data.getType() == 1) {
					holder.right.setText("");
					holder.days.setText("");
					holder.nowDays.setText("");

					if (holder.right != null && holder.nowDays != null && holder.days != null) {
						holder.right.setVisibility(View.GONE);
						holder.nowDays.setVisibility(View.GONE);
						holder.days.setVisibility(View.GONE);
					}
					holder.layout.setBackgroundColor(context.getResources().getColor(R.color.font_light_line_gray));
				} else {

					if (holder.right != null && holder.nowDays != null && holder.days != null) {
						holder.right.setVisibility(View.VISIBLE);
						holder.nowDays.setVisibility(View.VISIBLE);
						holder.days.setVisibility(View.VISIBLE);
					}

					if (!TextUtils.isEmpty(data.getVal())) {
						holder.right.setText(data.getVal());
					}
					if (!TextUtils.isEmpty(data.getRecord_date())) {
						holder.nowDays.setText(data.getRecord_date());
					}

					holder.days.setText(data.getDayIndex() + "");
				}
				break;
			// Id 3 is the only branch that touches left and inner, and it matches the one layout
			// that supplies those views.
			case 3:
				if (data.getType() == 1) {
					holder.right.setText("");
					holder.inner.setText("");
					holder.left.setText("");
					holder.days.setText("");
					holder.nowDays.setText("");

					if (holder.left != null && holder.right != null && holder.inner != null && holder.nowDays != null
							&& holder.days != null) {
						holder.left.setVisibility(View.GONE);
						holder.right.setVisibility(View.GONE);
						holder.inner.setVisibility(View.GONE);
						holder.nowDays.setVisibility(View.GONE);
						holder.days.setVisibility(View.GONE);
					}
					holder.layout.setBackgroundColor(context.getResources().getColor(R.color.font_light_line_gray));
				} else {

					if (holder.left != null && holder.right != null && holder.inner != null && holder.nowDays != null
							&& holder.days != null) {
						holder.left.setVisibility(View.VISIBLE);
						holder.right.setVisibility(View.VISIBLE);
						holder.inner.setVisibility(View.VISIBLE);
						holder.nowDays.setVisibility(View.VISIBLE);
						holder.days.setVisibility(View.VISIBLE);
					}

					if (!TextUtils.isEmpty(data.getLeft())) {
						holder.left.setText(data.getLeft());
					}
					if (!TextUtils.isEmpty(data.getRight())) {
						holder.right.setText(data.getRight());
					}
					if (!TextUtils.isEmpty(data.getNei())) {
						holder.inner.setText(data.getNei());
					}
					if (!TextUtils.isEmpty(data.getRecord_date())) {
						holder.nowDays.setText(data.getRecord_date());
					}

					holder.days.setText(data.getDayIndex() + "");
				}
				break;
			}
		}

		return convertView;
	}

	private class ChartHolder {
		TextView days;
		TextView nowDays;
		TextView left;
		TextView right;
		TextView inner;
		LinearLayout layout;
	}
}
