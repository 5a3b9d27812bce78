/*
 * Finishes a submit once a batch upload succeeds, and runs on the UI thread. It appends the
 * uploaded URLs to the dialog's picPaths, joins all of them with commas and calls onSubmit with
 * the stored reply target and the content captured at submit time.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

class UploadResultRunnable implements Runnable {
    final CommentUploadCallback callback;
    final List pics;

    UploadResultRunnable(CommentUploadCallback callback, List list) {
        this.callback = callback;
        pics = list;
    }

    @Override
    public void run() {
        // The URLs are appended, not replaced. submitComment clears picPaths before uploading, so
        // normally only this batch is present.
        callback.dialog.picPaths.addAll(pics);
        String imgs = "";
        if (!ListUtil.isEmpty(callback.dialog.picPaths)) {
            for (int i = 0; i < callback.dialog.picPaths.size(); i++) {
                // For example, ["u1", "u2"] becomes "u1,u2". An empty list gives "".
                if (i == 0) {
                    imgs += callback.dialog.picPaths.get(i);
                } else {
                    imgs += "," + callback.dialog.picPaths.get(i);
                }
            }
        }
        if(callback.dialog.submitListener != null){
            // callback.content is the text from when the submit started, not the editor's current
            // text.
            callback.dialog.submitListener.onSubmit(callback.dialog.replyTo, callback.content, imgs);
        }
    }
}
