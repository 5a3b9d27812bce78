/*
 * Bottom menu on the user profile: the first item asks for confirmation in a BlockConfirmDialog
 * before blocking, and the second opens the report dialog.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import main.java.cn.velrenex.hybcanlendar.view.BottomListDialog;

class UserInfoBlockDialog extends BottomListDialog {
    UserInfoActivity activity;

    UserInfoBlockDialog(UserInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
                // The confirm dialog is stored in loadingDialog2 because BlockConfirmDialog
                // dismisses itself through that field.
                activity.loadingDialog2 = new BlockConfirmDialog(this, activity.activity);
                activity.loadingDialog2.setDateTitle("屏蔽后将收不到对方私信，确定屏蔽吗？");
                activity.loadingDialog2.setConfirmText("确定");
                activity.loadingDialog2.setCancelText("取消");
                activity.loadingDialog2.show();
                break;
            case 1:
                activity.showReportDialog();
                break;
            default:
                break;
        }
        // shareDialog is the field dismissed here, for every selection.
        activity.shareDialog.dismiss();
    }
}
