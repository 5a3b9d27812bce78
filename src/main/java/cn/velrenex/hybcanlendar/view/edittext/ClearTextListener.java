/*
 * Empties the input field of an EditTextLayout when its clear icon is clicked; EditTextLayout
 * attaches it in init.
 */
package main.java.cn.velrenex.hybcanlendar.view.edittext;

import android.view.View;

class ClearTextListener implements View.OnClickListener {
    final EditTextLayout layout;

    ClearTextListener(EditTextLayout editTextLayout) {
        layout = editTextLayout;
    }

    @Override
    public void onClick(View view) {
         layout.input_edit.setText("");
    }
}
