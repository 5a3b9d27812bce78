/*
 * Routes clicks bound by TaskDetailActivity's view binder to onViewClick on the activity. Butter
 * Knife's DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskDetailClickListener extends DebouncingOnClickListener {
    TaskDetailActivity$$ViewBinder binder;
    TaskDetailActivity detailActivity;

    TaskDetailClickListener(TaskDetailActivity$$ViewBinder binder, TaskDetailActivity taskDetailActivity) {
        this.binder = binder;
        detailActivity = taskDetailActivity;
    }

    @Override
    public void doClick(View v) {
        detailActivity.onViewClick(v);
    }
}
