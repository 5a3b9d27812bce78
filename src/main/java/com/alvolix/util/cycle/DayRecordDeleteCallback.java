/*
 * Completes the deletion of a synced day record once the server delete request answers. Success, a
 * failure feed and a network error all remove the record from the local DayRecord table. Each
 * outcome then calls onDataChanged when a listener was given. DayRecordManager.removeRecord
 * creates it with the context, record and optional listener.
 */
package com.alvolix.util.cycle;

import android.content.Context;

import calendar.DayRecord;

import com.alvolix.DatabaseHolder;
import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;
import com.alvolix.widget.calendar.RecordItemLayout;

import com.android.volley.VolleyError;

final class DayRecordDeleteCallback implements FeedCallback {
	final RecordItemLayout.RecordCallback dataCallback;
	final Context context;
	final DayRecord record;

	DayRecordDeleteCallback(Context context, DayRecord record,RecordItemLayout.RecordCallback dataCallback) {
		super();
		this.context = context;
		this.record = record;
		this.dataCallback = dataCallback;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(T feed) {
		// The local delete runs before the listener fires, so a refresh inside onDataChanged no
		// longer sees the record.
		DatabaseHolder.getDaoSession(context).getDayRecordDao().delete(record);
		if(dataCallback != null){
			dataCallback.onDataChanged();
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(T feed) {
		DatabaseHolder.getDaoSession(context).getDayRecordDao().delete(record);
		if(dataCallback != null){
			dataCallback.onDataChanged();
		}
	}

	@Override
	public void onError(VolleyError error) {
		/** 发生网络异常 **/
		DatabaseHolder.getDaoSession(context).getDayRecordDao().delete(record);
		if(dataCallback != null){
			dataCallback.onDataChanged();
		}
	}
}
