/*
 * Text watcher that caps the active editor at 20 units, as counted by countTextLength. Once a
 * change is finished it removes characters just before the cursor until the text fits. Each
 * removal shows a toast. textWatcher is detached during the trim and re-attached afterwards, and
 * the cursor is moved to the trimmed position.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

    class FeedbackContentLimitWatcher implements TextWatcher {
        private int selectionStart;
        private int selectionEnd;

        final FeedbackActivity activity;
        FeedbackContentLimitWatcher(FeedbackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The selection is read once and adjusted by hand while deleting.
            selectionStart = activity.activeEdit.getSelectionStart();
            selectionEnd = activity.activeEdit.getSelectionEnd();

            activity.activeEdit.removeTextChangedListener(activity.textWatcher);
            // Each pass removes the character before the selection start, plus any selected span,
            // and shifts both ends back by one.
            while (activity.countTextLength(s.toString()) > 20) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
                CommonUtils.showShortToast(
                    activity.self,
                    "最多输入20个字");
            }
            // The cursor is restored before the watcher is attached again, so setting the
            // selection does not notify it.
            activity.activeEdit.setSelection(selectionStart);
            activity.activeEdit.addTextChangedListener(activity.textWatcher);
        }
    }
