/*
 * Wheel picker for choosing a reply page. On confirm it either scrolls the already loaded list to
 * that page, or it resets the paging fields and reloads replies starting from the chosen page.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import com.alvolix.widget.WheelPickerDialog;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

class GroupArticlePageItemListener extends WheelPickerDialog {
    final GroupArticalActivity activity;

    GroupArticlePageItemListener(GroupArticalActivity activity, Context context, ArrayList items) {
        super(context, items);
        this.activity = activity;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onConfirm(int i) {
        // Jump inside the loaded list when the page is already present, otherwise reload from that page
        if (!ListUtil.isEmpty(activity.replies) && activity.replies.size() > activity.pageSize * i && activity.replies.get(0).floor_num == 1) {
            // Page i starts at list position (i - 1) * pageSize + 1. With pageSize 20, page 3
            // lands on position 41.
            activity.group_article_list.setSelection((i - 1) * activity.pageSize + 1);
        } else {
            // Message 6 shows the loading view before the reload with mode 3.
            activity.handler.sendEmptyMessage(6);
            activity.firstPage = i;
            activity.currentPage = i;
            activity.loadReplies(3);
        }
    }
}
