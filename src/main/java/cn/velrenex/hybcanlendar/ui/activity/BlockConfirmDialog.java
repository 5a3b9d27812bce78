/*
 * Confirmation dialog opened from UserInfoBlockDialog that blocks the user through the owning
 * UserInfoActivity's shieldUser.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import com.alvolix.widget.DefaultDialog;

class BlockConfirmDialog extends DefaultDialog {
    UserInfoBlockDialog outer;

    BlockConfirmDialog(UserInfoBlockDialog outer, Context activity) {
        super(activity);
        this.outer = outer;
    }

    // confirm: close the dialog and block the user
    @Override
    public void onConfirm() {
        // Both buttons work through loadingDialog2, which UserInfoBlockDialog sets to this dialog
        // before showing it; if it is null, confirming blocks nobody.
        if (outer.activity.loadingDialog2 != null) {
            outer.activity.loadingDialog2.dismiss();
            outer.activity.shieldUser();
        }
    }

    // cancel: only close the dialog
    @Override
    public void onCancel() {
        if (outer.activity.loadingDialog2 != null) {
            outer.activity.loadingDialog2.dismiss();
        }
    }
}
