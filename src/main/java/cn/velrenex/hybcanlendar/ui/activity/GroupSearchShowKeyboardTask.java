/*
 * Timer task that asks the input method manager to show the soft keyboard for the search box. When
 * it is scheduled on a Timer, it runs on the timer's thread.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class GroupSearchShowKeyboardTask extends TimerTask {
    final GroupSearchActivity activity;

    GroupSearchShowKeyboardTask(GroupSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ((InputMethodManager) activity.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(activity.searchEdit, 0);
    }
}
