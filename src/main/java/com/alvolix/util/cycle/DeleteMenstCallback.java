/*
 * Request callback that, on success, writes the stored id into the service_id column of the local
 * cycle rows whose cal id equals that same id; failure and error do nothing.
 */
package com.alvolix.util.cycle;

import android.content.ContentValues;
import android.content.Context;

import calendar.CalMenstDB;

import com.alvolix.mode.BaseFeed;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.request.FeedCallback;

import java.util.List;

import com.android.volley.VolleyError;

final class DeleteMenstCallback implements FeedCallback {
	final String serviceId;
	final Context context;

	DeleteMenstCallback(final String serviceId, final Context context) {
		this.serviceId = serviceId;
		this.context = context;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(final T feed) {
		ContentValues values = new ContentValues();
		values.put("service_id", serviceId);
		// 回写服务端ID到本地数据
		List<CalMenstDB> calMenstList = MenstDb.queryByCalId(context, serviceId);
		if (!CommonUtils.isEmpty(calMenstList)) {
			for (int i = 0; i < calMenstList.size(); i++) {
				calMenstList.get(i).setService_id(serviceId);
				// updateMenst catches its own errors, so one failed row does not stop the rest.
				MenstDb.updateMenst(context, calMenstList.get(i));
			}
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(final T feed) {

	}

	@Override
	public void onError(final VolleyError e) {

	}
}
