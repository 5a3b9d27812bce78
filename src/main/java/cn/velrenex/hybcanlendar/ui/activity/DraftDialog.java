/*
 * Confirm and cancel actions for the dialog shown when leaving the post editor. Confirming saves
 * the editor's title, content, selected tag index and tag type under the fatie_ keys in
 * DocInputPrefs; cancelling clears those keys and the image key. Either way the dialog is
 * dismissed and the activity finishes.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;

import com.alvolix.widget.DefaultDialog;

import main.java.cn.velrenex.hybcanlendar.util.DocInputPrefs;

class DraftDialog extends DefaultDialog {

    final NewAddNewArticalActivity activity;

    DraftDialog(NewAddNewArticalActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // While activity.draftDialog is null, this does nothing and the editor stays open.
        if (activity.draftDialog != null) {
            DocInputPrefs.putString(context2, "fatie_title", activity.et_title.getText().toString());
            DocInputPrefs.putString(context2, "fatie_content", activity.et_content.getText().toString());
            DocInputPrefs.putInt(context2, "fatie_biaoqian", activity.tagAdapter.select);
            DocInputPrefs.putInt(context2, "fatie_syle", activity.tagType);
            activity.draftDialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void onCancel() {
        if (activity.draftDialog != null) {
            activity.draftDialog.dismiss();
            DocInputPrefs.putString(context2, "fatie_title", "");
            DocInputPrefs.putString(context2, "fatie_content", "");
            DocInputPrefs.putInt(context2, "fatie_syle", 0);
            DocInputPrefs.putString(context2, "fatie_image", "");
            // -1 means no tag, the same value TagSelectListener stores when a tag is deselected.
            DocInputPrefs.putInt(activity.context, "fatie_biaoqian", -1);
            activity.finish();
        }
    }
}
