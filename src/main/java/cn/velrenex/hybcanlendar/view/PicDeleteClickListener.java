/*
 * Handles a delete tap on a PicCellImageView by passing the view's path to its delete listener. It
 * does this only when a listener is set and the path is non-empty.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.text.TextUtils;
import android.view.View;

import com.alvolix.widget.PicCellImageView;

class PicDeleteClickListener implements View.OnClickListener {
	final PicCellImageView picView;
	
	PicDeleteClickListener (PicCellImageView piv) {
		picView = piv;
	}
	
	@Override
	public void onClick(View v) {
		if (picView.picDeleteListener != null && !TextUtils.isEmpty(picView.path)) {
			picView.picDeleteListener.deletePath(picView.path);
		}
	}
}
