/*
 * Watches GroupSearchActivity's search box and resets its clear button after every edit.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the search box only while the box holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final GroupSearchActivity activity;

    SearchTextWatcher(GroupSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the finished text matters, so the before and during hooks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit, clearing included: length 0 gives GONE, which frees the button's
        // space, and one character gives VISIBLE.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
