/*
 * Fills ConvertRrecordFragment's record list from a ConvertFeed response. On success with at least
 * one record, it appends a notice footer, replaces the contents of records with the new data,
 * shows the list, hides the empty text, refreshes the adapter and installs a click listener; an
 * empty or null data list shows the empty text instead. Failure still copies any returned records
 * into the list, and error only shows the generic post-failure toast.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.BaseFeed;

import com.alvolix.util.request.FeedCallback;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.Convert;
import main.java.cn.velrenex.hybcanlendar.dao.ConvertFeed;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

import com.android.volley.VolleyError;

class ConvertListCallback implements FeedCallback
{
	final ConvertRrecordFragment fragment;
	
	ConvertListCallback(ConvertRrecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		try {
			ConvertFeed convertFeed = (ConvertFeed) feed;
			if (convertFeed != null) {
				ArrayList<Convert> arrayList = convertFeed.getData();
				if ((arrayList != null) && (arrayList.size() > 0)) {
					// Nothing is updated when the fragment has no activity, since the footer view
					// needs a context.
					if (fragment.getActivity() != null) {
						// footer with the gift notice below the records
						TextView notice = new TextView(fragment.getActivity());
						notice.setGravity(Gravity.LEFT);
						notice.setBackgroundColor(0xfff2f2f0);
						notice.setTextSize(12.0F);
						notice.setLineSpacing(1.0f, 0f);
						notice.setText(R.string.gift_notice);
						notice.setLineSpacing(1.0f, 1.0f);
						notice.setTextColor(0xff888888);
						fragment.listView.addFooterView(notice);
						// The list object is emptied and refilled in place, so a previous result
						// is replaced rather than extended.
						if (!ListUtil.isEmpty(fragment.records)) {
							fragment.records.clear();
						}
						fragment.listView.setVisibility(View.VISIBLE);
						fragment.emptyText
								.setVisibility(View.GONE);
						fragment.records.addAll(arrayList);
						fragment.adapter
								.notifyDataSetChanged();
						// A new listener is installed on each successful load; it reads records at
						// tap time, so it sees the latest data.
						fragment.listView
								.setOnItemClickListener(new ConvertItemClickListener(this));
					}
				} else {
					fragment.listView.setVisibility(View.GONE);
					fragment.emptyText.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception localException) {
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		ConvertFeed convertFeed = (ConvertFeed) feed;
		if (convertFeed != null) {
			ArrayList<Convert> records;
			records = convertFeed.getData();
			// Visibility is not changed here; only the data and adapter are updated.
			if (records != null) {
				if (!ListUtil.isEmpty(fragment.records)) {
					fragment.records.clear();
				}
				fragment.records.addAll(records);
				fragment.adapter
						.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
		CommonUtils.showShortToast(fragment.getActivity(), fragment.getActivity()
				.getResources().getString(R.string.post_fail));
	}
}
