package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.VersionBean;
import com.alvolix.widget.BaseDialog;

import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

/**
 * Same update prompt as UpdateDownloadDialog, except neither button finishes SettingActivity.
 * Confirming dismisses the dialog, shows a toast, and starts the download service for
 * bean.downloadUrl under a fixed apk name. Cancelling only dismisses, leaving the user on
 * settings.
 */
class UpdateDownloadKeepDialog extends BaseDialog {

    final VersionBean bean;
    final SettingActivity activity;

    UpdateDownloadKeepDialog(SettingActivity activity, Context context, VersionBean bean) {
        super(context);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        activity.updateDialog.dismiss();
        CommonUtils.showShortToast(context, R.string.my_downloading);
        AppHelper.startDownloadService(context, bean.downloadUrl, "beiyunshenqi.apk", activity.getString(R.string.newapp_name), 1);
    }

    @Override
    public void onCancel() {
        activity.updateDialog.dismiss();
    }
}
