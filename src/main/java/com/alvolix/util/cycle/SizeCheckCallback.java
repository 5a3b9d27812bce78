package com.alvolix.util.cycle;

import android.content.Context;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.chat.CalDataSize;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

/**
 * Starts a download when the reply has status 1; with a count of zero its one empty page ends the
 * sync. Failure and error do nothing.
 */
final class SizeCheckCallback implements FeedCallback {
	final Context context;

	SizeCheckCallback(final Context context) {
		this.context = context;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(final T feed) {
		CalDataSize cds = (CalDataSize) feed;
		if (cds != null && cds.status == 1 && cds.count >= 0) {
			// The cache is emptied first because its size is the offset for the paged download.
			RecordSyncManager.cachedDays.clear();
			RecordSyncManager.totalRecordCount = cds.count;
			RecordSyncManager.fetchRecords(context);
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(final T feed) {

	}

	@Override
	public void onError(final VolleyError e) {

	}
}
