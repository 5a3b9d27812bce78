/*
 * Submit listener for the reply dialog. A submit hands the three texts to the activity's postReply
 * on the UI thread, and clearing the reply shows the activity's loading view.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.view.ReplyDialog;

class GroupArticleDialogCallback implements ReplyDialog.SubmitListener {
    final GroupArticalActivity activity;

    GroupArticleDialogCallback(GroupArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String text1, String text2, String text3) {
        // Runs postReply on the UI thread whatever thread onSubmit is called on.
        activity.runOnUiThread(new GroupArticleUiRunnable(this, text1, text2, text3));
    }

    @Override
    public void onReplyCleared() {
        activity.showLoading();
    }
}
