/*
 * Copies server ids from an upload reply onto the local day records that were sent, matching by
 * record date and type, and saves each matched record; failure and error do nothing.
 */
package com.alvolix.util.cycle;

import android.content.Context;

import calendar.DayRecord;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.chat.CalDayBean;
import com.alvolix.mode.chat.CalDayBeanFeed;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.request.FeedCallback;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.VolleyError;

final class UpdateServerIdCallback implements FeedCallback {
	final List records;
	final Context context;

	UpdateServerIdCallback(final List records, final Context context) {
		this.records = records;
		this.context = context;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(final T feed) {
		CalDayBeanFeed cbf = (CalDayBeanFeed) feed;
		if (!CommonUtils.isEmpty(cbf.data)) {
			ArrayList<CalDayBean> days = cbf.data;
			for (int i = 0; i < days.size(); i++) {
				CalDayBean day = days.get(i);
				String record_date_new = day.record_date_new;
				// An unparsable type stays -1 and then matches only local records whose type is
				// also -1.
				int _type = -1;
				try {
					_type = Integer.parseInt(day.type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				for (int j = 0; j < records.size(); j++) {
					DayRecord record = (DayRecord) records.get(j);
					if (record.getRecord_date().equals(record_date_new)
							&& _type == record.getType()) {
						// 更新dayrecord表上传ID
						record.setServer_id(day._id);
						DayRecordManager.updateRecord(context, record);
						// Only the first local record with the same date and type receives the id;
						// later duplicates keep theirs.
						break;
					}
				}
			}
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(final T feed) {
	}

	@Override
	public void onError(final VolleyError e) {
	}
}
