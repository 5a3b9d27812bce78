/*
 * Saves a draft of the reply dialog whenever it is dismissed. The editor text and the picture path
 * list go into DocInputPrefs, which DraftShowListener reads back on the next show.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.DialogInterface;

import main.java.cn.velrenex.hybcanlendar.util.DocInputPrefs;
import main.java.cn.velrenex.hybcanlendar.util.KeyboardUtil;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

class DraftDismissListener implements DialogInterface.OnDismissListener {
    final ReplyDialog dialog;

    DraftDismissListener(ReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            // Any exception is swallowed, so a failed keyboard hide or prefs write never blocks
            // the dismissal itself.
            KeyboardUtil.hideKeyboard(dialog.activity);
            // 草稿
            DocInputPrefs.putString(dialog.activity, "group_input_text", dialog.editor.getText().toString());
            // The paths are joined with commas, so ["a.jpg", "b.jpg"] is stored as "a.jpg,b.jpg".
            // This is the format DraftShowListener splits on.
            if (!ListUtil.isEmpty(dialog.picPaths)) {
                String imgs = "";
                for (int i = 0; i < dialog.picPaths.size(); i++) {
                    if (i == 0) {
                        imgs += dialog.picPaths.get(i);
                    } else {
                        imgs += "," + dialog.picPaths.get(i);
                    }
                }
                DocInputPrefs.putString(dialog.activity, "group_input_image", imgs);
            } else {
                // An empty list writes "" so that images from an older draft are not restored
                // later.
                DocInputPrefs.putString(dialog.activity, "group_input_image", "");
            }
        } catch (Exception e) {
        }
    }
}
