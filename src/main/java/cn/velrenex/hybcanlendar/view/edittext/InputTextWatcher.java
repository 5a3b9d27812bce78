package main.java.cn.velrenex.hybcanlendar.view.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of an EditTextLayout while its field holds text and hides it when empty.
 */
class InputTextWatcher implements TextWatcher {
    final EditTextLayout layout;

    InputTextWatcher(EditTextLayout editTextLayout) {
        layout = editTextLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.clear_text.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
