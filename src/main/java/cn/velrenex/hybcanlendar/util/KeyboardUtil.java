/*
 * Hides or shows the soft keyboard through InputMethodManager.
 */
package main.java.cn.velrenex.hybcanlendar.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
	/** 干掉键盘显示 */
	public static void hideKeyboard(Activity activity) {
		// With no focused view there is no window token to hide from, so nothing happens; when
		// there is one, its focus is cleared before the keyboard is hidden.
		View view = activity.getCurrentFocus();
		if (view != null) {
			view.clearFocus();
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void showKeyboard(EditText editText) {
		// Focus comes first so that the input method targets this field when showSoftInput runs.
		editText.requestFocus();
		final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);
	}

}
