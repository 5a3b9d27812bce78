/*
 * Opens a delete confirmation for a long-pressed letter in MessageFragment.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.LetterBean;
import main.java.cn.velrenex.hybcanlendar.view.IphoneDialog;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener
{	
	final MessageFragment fragment;
	
	MessageItemLongClickListener(MessageFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		if (position < fragment.letters.size()) {
			LetterBean letter = fragment.letters
					.get(position);
			if (letter != null) {
				// The dialog is stored on the fragment so MessageDeleteDialogListener can dismiss
				// it later.
				fragment.dialog = new IphoneDialog(
						fragment.activity,
						"确定要清除提醒的消息吗?",
						new MessageDeleteDialogListener(
								this, letter));
				fragment.dialog.show();
			}
		}
		// Returning true consumes the long press even when no dialog opens, so no click event
		// follows.
		return true;
	}
}
