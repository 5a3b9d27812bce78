/*
 * Runs on the UI thread after an upload and submits the record through the activity. A fromFlag of
 * 1 calls submitHttpRecord and any other value calls submitOnline, both with the url given to the
 * upload callback.
 */
package com.alvolix.ui.activity;

class PaperSelectUrlUpdateTask implements Runnable{
    final PaperSelectUploadCallback callback;

    PaperSelectUrlUpdateTask(PaperSelectUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.activity.fromFlag == 1) {
            this.callback.activity.submitHttpRecord(this.callback.url);
        } else {
            this.callback.activity.submitOnline(this.callback.url);
        }
    }
}
