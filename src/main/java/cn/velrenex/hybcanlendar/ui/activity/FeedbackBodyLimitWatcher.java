/*
 * Text watcher that caps the feedback editor at 150 units, as counted by the activity's
 * countTextLength. After each change it trims characters from before the cursor until the count
 * fits, showing a toast on each trim. It then restores the cursor. While trimming,
 * secondTextWatcher is detached so the deletions do not notify it.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import main.java.cn.velrenex.hybcanlendar.util.CommonUtils;

    class FeedbackBodyLimitWatcher implements TextWatcher {
        /**
         * The selection is captured once and then moved back by hand on each deletion, because the
         * loop edits the text directly.
         */
        private int selectionStart;
        private int selectionEnd;

        final FeedbackActivity activity;
        FeedbackBodyLimitWatcher(FeedbackActivity activity) {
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
            selectionStart = activity.feedbackTextEdit.getSelectionStart();
            selectionEnd = activity.feedbackTextEdit.getSelectionEnd();

            // The watcher is detached while the text is edited and re-attached afterwards, so the
            // deletions do not notify it.
            activity.feedbackTextEdit.removeTextChangedListener(activity.secondTextWatcher);
            while (activity.countTextLength(s.toString()) > 150) {
                // Each pass deletes from one before the selection start through the selection end,
                // then steps both ends back by one.
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
                CommonUtils.showShortToast(
                    activity.self,
                    "最多输入150个字");
            }
            // This puts the cursor where the trimmed input now ends, at the adjusted selection
            // start.
            activity.feedbackTextEdit.setSelection(selectionStart);
            activity.feedbackTextEdit.addTextChangedListener(activity.secondTextWatcher);
        }
    }
