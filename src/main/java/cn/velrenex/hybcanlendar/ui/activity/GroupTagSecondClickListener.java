/*
 * Debounced click listener that forwards each click to the group tag activity's viewOnClick, like
 * the other group tag click listeners. The binder is only stored.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupTagSecondClickListener extends DebouncingOnClickListener {
    final GroupTagActivity$$ViewBinder binder;
    final GroupTagActivity activity;

    GroupTagSecondClickListener(GroupTagActivity$$ViewBinder binder, GroupTagActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.viewOnClick(v);
    }
}
