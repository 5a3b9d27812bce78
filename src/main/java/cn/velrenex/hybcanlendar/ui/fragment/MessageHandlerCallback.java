/*
 * Maps MessageFragment's handler codes to dialog calls, with 11 showing and 12 hiding the progress
 * dialog; returning true marks every message, known code or not, as handled.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MessageHandlerCallback implements Handler.Callback
{
	final MessageFragment fragment;
	
	MessageHandlerCallback(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
			fragment.showProgressDialog();
			break;
		case 12:
			fragment.hideProgressDialog();
			break;
		}
		return true;
	}
}
