/*
 * Confirmation dialog buttons for deleting one letter: confirm requests deletion of the letter's
 * _id, shows the progress dialog that MessageDeleteCallback or the reload later hides, and
 * dismisses the dialog; cancel only dismisses it.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import main.java.cn.velrenex.hybcanlendar.dao.LetterBean;
import main.java.cn.velrenex.hybcanlendar.view.IphoneDialog;

class MessageDeleteDialogListener implements IphoneDialog.ButtonClickListener
{
	final MessageItemLongClickListener parent;
	final LetterBean bean;
	
	MessageDeleteDialogListener(MessageItemLongClickListener parent, LetterBean bean) {
		this.parent = parent;
		this.bean = bean;
	}

	@Override
	public void onConfirm() {
		parent.fragment.deleteMessage(bean._id);
		parent.fragment.showProgressDialog();
		parent.fragment.dialog.dismiss();
	}

	@Override
	public void onCancel() {
		parent.fragment.dialog.dismiss();
	}
}
