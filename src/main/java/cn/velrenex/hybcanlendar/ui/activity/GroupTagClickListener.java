/*
 * Debounced click listener that passes each click to the group tag activity's viewOnClick. The
 * binder is only stored.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupTagClickListener extends DebouncingOnClickListener {

    final GroupTagActivity$$ViewBinder binder;
    final GroupTagActivity activity;

    GroupTagClickListener(GroupTagActivity$$ViewBinder binder, GroupTagActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.viewOnClick(v);
    }
}
