/*
 * Editor action listener for the group search box. The search action or the enter key makes the
 * result area visible and starts a search with the box's current text.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class GroupSearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final GroupSearchActivity activity;

    GroupSearchEditorActionListener(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // IME search action or the enter key
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            activity.searchContent.setVisibility(View.VISIBLE);
            activity.search(activity.searchEdit.getText().toString());
            // Returning true consumes the action; any other action returns false so the framework
            // handles it.
            return true;
        } else {
            return false;
        }
    }
}
