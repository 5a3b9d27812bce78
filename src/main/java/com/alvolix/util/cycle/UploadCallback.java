/*
 * Handles the reply to a day-record upload. It saves the upload time and writes each returned
 * server id onto the matching local record. When RecordSyncManager.forceSync is set, it posts a
 * "dismiss" event with progress index 1, and failure and error post only that event. The flag is
 * left set here, unlike in the download callback, which resets it.
 */
package com.alvolix.util.cycle;

import android.content.Context;

import calendar.DayRecord;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.SynchronizationData;
import com.alvolix.mode.chat.CalDayBean;
import com.alvolix.mode.chat.CalDayBeanFeed;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.request.FeedCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.VolleyError;

final class UploadCallback implements FeedCallback {
	final List records;
	final Context context;

	UploadCallback(final Context context, final List records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(final T feed) {
		// The time is stored before the reply is read, so it is saved even when the reply has no
		// rows.
		UserPrefs.setLongPref(context, "is_upload_data",
				CommonUtils.currentTimeMillis());
		CalDayBeanFeed cbf = (CalDayBeanFeed) feed;
		if (!CommonUtils.isEmpty(cbf.data)) {
			ArrayList<CalDayBean> days = cbf.data;
			for (int i = 0; i < days.size(); i++) {
				CalDayBean day = days.get(i);
				String record_date_new = day.record_date_new;
				// A type that does not parse stays -1 and can only match records of type -1.
				int _type = -1;
				try {
					_type = Integer.parseInt(day.type);
				} catch (Exception e) {
					e.printStackTrace();
				}
				for (int j = 0; j < records.size(); j++) {
					// records is a raw list and each element is cast to DayRecord, so an element
					// of any other type throws here.
					DayRecord record = (DayRecord) records.get(j);
					if (record.getRecord_date().equals(record_date_new)
							&& _type == record.getType()) {
						// 更新dayrecord表上传ID
						record.setServer_id(day._id);
						DayRecordManager.updateRecord(context, record);
						// The first match by date and type wins; no other local record gets this
						// row's id.
						break;
					}
				}
			}
		}
		if (RecordSyncManager.forceSync) {
			// 上传成功取消对话框
			SynchronizationData sd = new SynchronizationData();
			sd.progressIndex = 1;
			HaoEvent he = new HaoEvent("dismiss", sd);
			EventBus.getDefault().post(he);
		}

	}

	@Override
	public <T extends BaseFeed> void onFailure(final T feed) {
		if (RecordSyncManager.forceSync) {
			// 取消对话框
			SynchronizationData sd = new SynchronizationData();
			sd.progressIndex = 1;
			HaoEvent he = new HaoEvent("dismiss", sd);
			EventBus.getDefault().post(he);
		}
	}

	@Override
	public void onError(final VolleyError e) {
		if (RecordSyncManager.forceSync) {
			// 取消对话框
			SynchronizationData sd = new SynchronizationData();
			sd.progressIndex = 1;
			HaoEvent he = new HaoEvent("dismiss", sd);
			EventBus.getDefault().post(he);
		}
	}
}
