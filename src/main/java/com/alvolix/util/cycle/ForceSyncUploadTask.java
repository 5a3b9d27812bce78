/*
 * Background job for startUploadSync: sets the shared force flag, which both upload methods read
 * to skip their once-a-day check. It then uploads cycle-table changes and pending day records.
 */
package com.alvolix.util.cycle;

import android.content.Context;

/**
 *  上传日历记录数据；
 */
final class ForceSyncUploadTask implements Runnable {
	final boolean forceSync;
	final Context context;

	ForceSyncUploadTask(boolean forceSync, Context context) {
		super();
		this.forceSync = forceSync;
		this.context = context;
	}

	@Override
	public void run() {
		/**上传日历记录**/
		RecordSyncManager.forceSync = forceSync;
		RecordSyncManager.uploadMenstChanges(context);
		RecordSyncManager.uploadPendingRecords(context);
	}
}
