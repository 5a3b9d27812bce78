/*
 * Restores the draft saved by DraftDismissListener each time the reply dialog is shown. It first
 * collapses the image and emoji panels. It then puts the saved text back into the editor with
 * emoji markup turned into spans. Finally it reloads the saved picture paths that still exist as
 * files into the picture layout.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.util.DocInputPrefs;
import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;
import main.java.cn.velrenex.hybcanlendar.util.ListUtil;

class DraftShowListener implements DialogInterface.OnShowListener {
    final ReplyDialog dialog;

    DraftShowListener(ReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.hideImagePanel();
        dialog.hideFacePanel();
        // 草稿箱
        String text =  DocInputPrefs.getString(dialog.activity, "group_input_text", "");
        String image =  DocInputPrefs.getString(dialog.activity, "group_input_image", "");
        if (!TextUtils.isEmpty(text)) {
            // replaceExpressions turns the plain draft text back into emoji spans. The cursor is
            // then placed at the end of the restored text.
            SpannableString ss = EmojiManager.getInstance().replaceExpressions(dialog.activity, text);
            dialog.editor.setText(ss);
            dialog.editor.setSelection(ss.length());
        }
        if (!TextUtils.isEmpty(image)) {
            // Entries whose file no longer exists are dropped. For example, "a.jpg,gone.jpg"
            // restores only a.jpg if gone.jpg was deleted.
            String[] imgs = image.split(",");
            List<String> images = new ArrayList<>();
            for (String img : imgs) {
                if (new File(img).exists()) {
                    images.add(img);
                }
            }
            // The current pictures are replaced only when at least one saved file survives.
            // Otherwise the layout is left as it was.
            if(!ListUtil.isEmpty(images)){
                dialog.picLayout.removeAllPic();
                dialog.addImagePaths(images);
            }
        }
    }
}
