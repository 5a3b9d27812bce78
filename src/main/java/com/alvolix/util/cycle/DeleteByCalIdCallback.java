/*
 * Request callback that, when the server reports success, removes every local cycle row whose cal
 * id matches the stored id; failure and error replies leave local data untouched.
 */
package com.alvolix.util.cycle;

import android.content.Context;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

final class DeleteByCalIdCallback implements FeedCallback {
	final Context context;
	final String calId;

	DeleteByCalIdCallback(final Context context, final String calId) {
		this.context = context;
		this.calId = calId;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(final T feed) {
		MenstDb.deleteByCalId(context, calId);
	}

	@Override
	public <T extends BaseFeed> void onFailure(final T feed) {
	}

	@Override
	public void onError(final VolleyError e) {
	}
}
