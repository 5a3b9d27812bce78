/*
 * Handles taps on BaiKe search results by reading the FoundBean at the tapped position from the
 * fragment's items.
 */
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
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions at or past the list end, e.g. 5 in a five-item list, are ignored.
		if (fragment.items.size() > position) {
			FoundBean item = fragment.items.get(position);
			if (item == null) {
			}
		}
	}
}
