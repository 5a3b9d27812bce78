/*
 * Background job for startFetchSync: sets the shared force flag, then requests the cycle-table
 * list and the record count.
 */
package com.alvolix.util.cycle;

import android.content.Context;

final class ForceSyncFetchTask implements Runnable {
	final boolean forceSync;
	final Context context;

	ForceSyncFetchTask(boolean forceSync, Context context) {
		super();
		this.forceSync = forceSync;
		this.context = context;
	}

	@Override
	public void run() {
		/**下载日历记录**/
		RecordSyncManager.forceSync = forceSync;
		RecordSyncManager.fetchMenstList(context);
		RecordSyncManager.fetchRecordCount(context);
	}
}
