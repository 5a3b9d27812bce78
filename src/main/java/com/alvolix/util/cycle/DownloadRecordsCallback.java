/*
 * Stores each page of downloaded day records in the local DayRecord table and drives paging
 * through static state in RecordSyncManager. Each reply's rows are appended to the shared
 * cachedDays list. When paging, the size of that list becomes the start of the next 100-row
 * request. Otherwise a "synchronization_succ" event ends the sync and the cache is emptied. When
 * forceSync is set, a "dismiss" event with progress index 3 is posted at the end, on failure or on
 * error, and the flag is reset.
 */
package com.alvolix.util.cycle;

import android.content.Context;
import android.text.TextUtils;

import calendar.DayRecord;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.SynchronizationData;
import com.alvolix.mode.chat.CalDayBean;
import com.alvolix.mode.chat.CalDayBeanFeed;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.request.FeedCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import com.android.volley.VolleyError;

final class DownloadRecordsCallback implements FeedCallback {
	final boolean paged;
	final int syncMode;
	final Context context;

	DownloadRecordsCallback(final int syncMode, final Context context,
			final boolean paged) {
		this.syncMode = syncMode;
		this.context = context;
		this.paged = paged;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(final T feed) {
		// 0 表示先清空本地记录
		if (syncMode == 0) {
			DayRecordManager.deleteAllRecords(context);
		}
		CalDayBeanFeed cbf = (CalDayBeanFeed) feed;
		if (!CommonUtils.isEmpty(cbf.data)) {
			ArrayList<CalDayBean> days = cbf.data;
			// All rows are cached before filtering, so rows skipped below for an empty date still
			// advance the next page offset.
			RecordSyncManager.cachedDays.addAll(days);
			for (int i = 0; i < days.size(); i++) {
				CalDayBean day = days.get(i);
				String record_date_new = day.record_date_new;
				// Stays -1 when the type is missing or not a number.
				int _type = -1;
				try {
					_type = Integer.parseInt(day.type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!TextUtils.isEmpty(record_date_new)) {
					DayRecord record = new DayRecord();
					if (record != null) {
						record.setServer_id(day._id);
						record.setRecord_date(day.record_date_new);
						record.setRecord_id(day.record_id);
						// Type 7 with value "1" is stored as a fixed text label instead of the raw
						// value.
						if (_type == 7 && day.val.equals("1")) {
							record.setVal("无措施");
						} else {
							record.setVal(day.val);
						}
						record.setVal_id(day.val_id);
						record.setImgs(day.imgs);
						if (!TextUtils.isEmpty(day.sj_date)) {
							try {
								record.setSj_date(Long.parseLong(day.sj_date));
							} catch (Exception e) {
							}
						}
						record.setType(_type);
						// A date shaped like "YYYY-MM-DD" gives a year-month of "YYYY-MM"; any
						// other shape leaves it unset.
						String[] ds = record_date_new.split("-");
						if (ds != null && ds.length == 3) {
							record.setYear_mouth(ds[0] + "-" + ds[1]);
						}
						record.setUser_id(day.user_id);
						DayRecordManager.insertRecord(context, record);
					}
				}
			}
			if (!paged) {
				EventBus.getDefault().post(
						new HaoEvent("synchronization_succ", null));
				RecordSyncManager.cachedDays.clear();
			} else {
				// Example: after two full pages the cache holds 200 rows, so the next request asks
				// for 200 to 300.
				RecordSyncManager.fetchRecordsRange(context,
						RecordSyncManager.cachedDays.size(),
						RecordSyncManager.cachedDays.size() + 100);
			}
		} else if (!paged) {
			// An empty reply ends an unpaged sync; an empty paged reply posts nothing and stops
			// paging.
			EventBus.getDefault().post(new HaoEvent("synchronization_succ", null));
		}
		if (RecordSyncManager.forceSync && !paged) {
			RecordSyncManager.cachedDays.clear();
			RecordSyncManager.forceSync = false;
			SynchronizationData sd = new SynchronizationData();
			sd.progressIndex = 3;
			HaoEvent he = new HaoEvent("dismiss", sd);
			EventBus.getDefault().post(he);
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(final T feed) {
		// The cache is left as it is here; only the flag is reset and the dialog event posted.
		if (RecordSyncManager.forceSync) {
			RecordSyncManager.forceSync = false;
			SynchronizationData sd = new SynchronizationData();
			sd.progressIndex = 3;
			HaoEvent he = new HaoEvent("dismiss", sd);
			EventBus.getDefault().post(he);
		}
	}

	@Override
	public void onError(final VolleyError e) {
		if (RecordSyncManager.forceSync) {
			RecordSyncManager.forceSync = false;
			SynchronizationData sd = new SynchronizationData();
			sd.progressIndex = 3;
			HaoEvent he = new HaoEvent("dismiss", sd);
			EventBus.getDefault().post(he);
		}
	}
}
