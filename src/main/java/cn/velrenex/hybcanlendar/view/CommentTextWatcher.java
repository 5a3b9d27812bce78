/*
 * Recolours the reply dialog's publish button while the editor's text changes. Each of the three
 * callbacks reads the whole editor text, not the change arguments. Blank text gives cal_font_b and
 * anything else gives font_light_pink.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.text.Editable;
import android.text.TextWatcher;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.util.DataUtil;

class CommentTextWatcher implements TextWatcher {
    final ReplyDialog dialog;

    CommentTextWatcher(ReplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // This reads the live editor text. In beforeTextChanged that is still the old text, so the
        // colour only matches the new content once onTextChanged and afterTextChanged have run.
        if (DataUtil.isBlank(dialog.editor.getText().toString())) {
            dialog.pubCommentButton.setTextColor(dialog.activity.getResources().getColor(R.color.cal_font_b));
        } else {
            dialog.pubCommentButton.setTextColor(dialog.activity.getResources().getColor(R.color.font_light_pink));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (DataUtil.isBlank(dialog.editor.getText().toString())) {
            dialog.pubCommentButton.setTextColor(dialog.activity.getResources().getColor(R.color.cal_font_b));
        } else {
            dialog.pubCommentButton.setTextColor(dialog.activity.getResources().getColor(R.color.font_light_pink));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (DataUtil.isBlank(dialog.editor.getText().toString())) {
            dialog.pubCommentButton.setTextColor(dialog.activity.getResources().getColor(R.color.cal_font_b));
        } else {
            dialog.pubCommentButton.setTextColor(dialog.activity.getResources().getColor(R.color.font_light_pink));
        }
    }
}
