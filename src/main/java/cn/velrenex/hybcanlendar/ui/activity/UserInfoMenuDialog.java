/*
 * Report-reason menu: the chosen item's position goes straight to reportUser, then reportDialog is
 * dismissed, so menu order must match the reasons reportUser expects.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import main.java.cn.velrenex.hybcanlendar.view.BottomListDialog;

class UserInfoMenuDialog extends BottomListDialog {
    UserInfoActivity activity;

    UserInfoMenuDialog(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        activity.reportUser(position);
        activity.reportDialog.dismiss();
    }
}
