/*
 * Receives group adapter events. A request start shows the loading dialog, a request end hides it
 * after a delay, and a change to the groups reloads them with mode 3.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import main.java.cn.velrenex.hybcanlendar.ui.adapter.GroupAdapter;

class GroupTagAdapterListener implements GroupAdapter.OnGroupActionListener {
    final GroupTagActivity activity;

    GroupTagAdapterListener(GroupTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        activity.showLoadingDialog();
    }

    @Override
    public void onRequestEnd() {
        activity.hideLoadingDialogDelayed();
    }

    @Override
    public void onGroupChanged() {
        activity.loadGroups(3);
    }
}
