package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.FoundBean;

class BaiKeSearchItemClickListener implements AdapterView.OnItemClickListener
{
	final BaiKeSearchFragment fragment;
	
	BaiKeSearchItemClickListener(BaiKeSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// The position is checked against the item count first, so a click past the last item does
		// nothing.
		if (fragment.items.size() > paramInt) {
			FoundBean localFoundBean = fragment.items.get(paramInt);
			if (localFoundBean == null) {
			}
		}
	}
}
