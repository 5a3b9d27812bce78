/*
 * Base class for view helpers that are not Views themselves. Construction inflates the subclass's
 * layout, binds the subclass's ButterKnife-annotated fields to that view tree, and exposes the
 * root through getRootView. The toast helpers skip null or empty messages.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvolix.mode.BaseFeed;

public abstract class BaseInflatedView {

	protected Context context = null;
	protected Resources resources = null;
	protected View contentView = null;

	public BaseInflatedView(Context context) {
		this.context = context;
		resources = context.getResources();
		// getLayoutId runs inside this constructor, before the subclass's field initialisers, so
		// it must not depend on subclass instance state.
		contentView = View.inflate(context, this.getLayoutId(), null);
		ButterKnife.bind(this, contentView);
	}

	public View getRootView() {
		return contentView;
	}

	protected abstract int getLayoutId();

	protected BaseFeed showShortToast(String msg) {
		BaseFeed feed = null;
		if(!TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}

		return feed;
	}

	protected void showLongToast(String msg) {
		if(!TextUtils.isEmpty(msg)) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}

}
