/*
 * Update prompt shown from SettingActivity for a newer version. Confirming dismisses the dialog,
 * shows a downloading toast, and starts the download service with bean.downloadUrl and a fixed apk
 * file name. Cancelling only dismisses. Both paths then finish the settings activity.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.VersionBean;
import com.alvolix.widget.BaseDialog;

import main.java.cn.velrenex.hybcanlendar.util.AppHelper;
import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

class UpdateDownloadDialog extends BaseDialog {

    final VersionBean bean;
    final SettingActivity activity;

    UpdateDownloadDialog(SettingActivity activity, Context context, VersionBean bean) {
        super(context);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        activity.updateDialog.dismiss();
        CommonUtils.showShortToast(context, R.string.my_downloading);
        AppHelper.startDownloadService(context, bean.downloadUrl, "beiyunshenqi.apk", activity.getString(R.string.newapp_name), 1);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.updateDialog.dismiss();
        activity.finish();
    }
}
