/*
 * Update prompt shown by VersionCheckListener. Confirming with a non-empty download URL opens it
 * through an ACTION_VIEW intent started from the listener's context and then closes the dialog.
 * Confirming without a URL, or cancelling, only closes it.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alvolix.mode.VersionBean;
import com.alvolix.widget.DefaultDialog;

class UpdateDialog extends DefaultDialog {

    final VersionCheckListener parent;
    final VersionBean bean;

    UpdateDialog(final VersionCheckListener listener, Context context, VersionBean versionBean) {
        super(context);
        this.parent = listener;
        this.bean = versionBean;
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(this.bean.downloadUrl)) {
            String downUrl = bean.downloadUrl;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(downUrl);
            intent.setData(uri);
            this.parent.context.startActivity(intent);
            this.dismiss();
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onCancel() {
        this.dismiss();
    }
}
