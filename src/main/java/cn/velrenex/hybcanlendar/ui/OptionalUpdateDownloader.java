/*
 * Update dialog that holds one VersionBean and handles confirm and cancel exactly as
 * ForceUpdateDownloader does. Confirming dismisses the static AlvoLixActivity.updateDialog, shows
 * the downloading toast and starts the download service with the version's URL. Cancelling only
 * dismisses that static dialog, so the field must already be set.
 */
package main.java.cn.velrenex.hybcanlendar.ui;

import android.content.Context;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.VersionBean;
import com.alvolix.widget.BaseDialog;

import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

final class OptionalUpdateDownloader extends BaseDialog {

    final VersionBean version;

    OptionalUpdateDownloader(Context context, VersionBean version) {
        super(context);
        this.version = version;
    }

    @Override
    public void onConfirm() {
        AlvoLixActivity.updateDialog.dismiss();
        CommonUtils.showShortToast(context, R.string.my_downloading);
        AppHelper.startDownloadService(context, this.version.downloadUrl,
                "beiyunshenqi.apk", context.getString(R.string.newapp_name), 1);
    }

    @Override
    public void onCancel() {
        AlvoLixActivity.updateDialog.dismiss();
    }
}
