/*
 * Opens the detail screen for a tapped redemption record in ConvertRrecordFragment, reaching the
 * fragment through the ConvertListCallback that installed this listener.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.ui.activity.DailyDetalActivity;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

class ConvertItemClickListener implements AdapterView.OnItemClickListener
{
	final ConvertListCallback callback;
	
	ConvertItemClickListener(ConvertListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Rejects positions outside records, such as a row after the last record: with 3 records,
		// position 3 fails the size check.
		if ((!ListUtil.isEmpty(callback.fragment.records))
				&& (callback.fragment.records.size() > position)) {
			Intent intent = new Intent(callback.fragment.getActivity(),
					DailyDetalActivity.class);
			Bundle bundle = new Bundle();
			// The record's gift id travels under the key daily_id and its ex_score under need_sco.
			bundle.putString("daily_id",
					callback.fragment.records.get(position)
							.getGift_id());
			bundle.putString("need_sco",
					callback.fragment.records.get(position)
							.getEx_score());
			intent.putExtras(bundle);
			callback.fragment.startActivity(intent);
		}
	}
}
