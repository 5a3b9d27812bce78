/*
 * Bottom list dialog for reporting content. Picking an item passes its index, together with the
 * stored url and title, to reportContent, then dismisses the activity's reportDialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import main.java.cn.velrenex.hybcanlendar.view.BottomListDialog;

class GroupArticleDialogItemListener extends BottomListDialog {

    final GroupArticalActivity activity;
    final String url;
    final String title;

    GroupArticleDialogItemListener(GroupArticalActivity activity, Context context1, String url, String title) {
        super(context1);
        this.activity = activity;

        this.url = url;
        this.title = title;
    }

    @Override
    public void onItemSelected(int i) {
        activity.reportContent(i, url, title);
        activity.reportDialog.dismiss();
    }
}
