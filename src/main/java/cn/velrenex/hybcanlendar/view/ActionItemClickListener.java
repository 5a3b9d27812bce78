/*
 * Handles a tap on a popup row by passing the tapped ActionItem and its index to the popup's
 * listener, when one is set, and then dismissing the popup whether or not a listener exists.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.ActionItem;

class ActionItemClickListener implements AdapterView.OnItemClickListener {
	
	final ActionPopupWindow popup;
	
	ActionItemClickListener (ActionPopupWindow popup) {
		this.popup = popup;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (popup.itemClickListener != null) {
			popup.itemClickListener.onItemSelected(popup.actionItems.get(position), position);
		}
		popup.dismiss();
	}
}
