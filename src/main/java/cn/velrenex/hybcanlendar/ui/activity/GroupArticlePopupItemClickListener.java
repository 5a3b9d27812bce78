/*
 * Item click listener that hides and dismisses the activity's reply dialog on any tap. The
 * position and id are ignored, and nothing happens when there is no dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class GroupArticlePopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GroupArticalActivity activity;

    GroupArticlePopupItemClickListener(GroupArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.replyDialog != null) {
            activity.replyDialog.hide();
            activity.replyDialog.dismiss();
        }
    }
}
