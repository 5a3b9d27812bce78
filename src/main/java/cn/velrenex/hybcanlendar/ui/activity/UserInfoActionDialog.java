/*
 * Bottom menu on the user profile: the first item blocks the user through shieldUser, and the
 * second opens the report dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import main.java.cn.velrenex.hybcanlendar.view.BottomListDialog;

class UserInfoActionDialog extends BottomListDialog {
    UserInfoActivity activity;

    UserInfoActionDialog(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
                activity.shieldUser();
                break;
            case 1:
                activity.showReportDialog();
                break;
            default:
                break;
        }
        // moreDialog is dismissed for every position, including positions that trigger no action.
        activity.moreDialog.dismiss();
    }
}
