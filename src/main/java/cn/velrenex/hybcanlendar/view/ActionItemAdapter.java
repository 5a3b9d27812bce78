/*
 * Lists the titles of an ActionPopupWindow's action items in a list view. It reads the popup's
 * shared actionItems list on every call, so the count, the items and each row follow the list's
 * current contents. Each row is a single-line, centred TextView styled from app resources.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.dao.ActionItem;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

class ActionItemAdapter extends BaseAdapter {
	
	final ActionPopupWindow popup;
	
	ActionItemAdapter (ActionPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public View getView (int position, View convertView, ViewGroup parent) { 
		TextView tv;
		// Styling is applied only to newly created rows; a recycled convertView keeps the styling
		// it got here and only has its text replaced.
		if (convertView == null) {
			tv = new TextView(popup.context);
			tv.setTextColor(popup.context.getResources().getColor(R.color.font_black));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					popup.context.getResources().getDimensionPixelSize(R.dimen.text_sizelow));
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, ListUtil.dipToPx(popup.context, 10f), 0, ListUtil.dipToPx(popup.context, 10f));
			tv.setSingleLine(true);
		} else {
			tv = (TextView) convertView;
		}
		tv.setText(popup.actionItems.get(position).getTitle());
		return tv;
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return popup.actionItems.get(position);
	}

	@Override
	public int getCount() {
		return popup.actionItems.size();
	}
}
