/*
 * Replaces the whole local cycle table with the cycle list from the server reply. The table is
 * emptied first, so a reply with no rows leaves it empty. Each server entry is copied into a new
 * CalMenstDB, and the collected rows are inserted in one transaction. Failure and error change
 * nothing.
 */
package com.alvolix.util.cycle;

import android.content.Context;
import android.text.TextUtils;

import calendar.CalMenstDB;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.chat.MenstDataBean;
import com.alvolix.mode.chat.MenstDataFeed;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.request.FeedCallback;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.VolleyError;

final class MenstDataCallback implements FeedCallback {
	final Context context;

	MenstDataCallback(final Context context) {
		this.context = context;
	}

	@Override
	public <T extends BaseFeed> void onSuccess(final T feed) {
		// This helper has no try block in MenstDb, so a database error here propagates out of the
		// callback before anything is inserted.
		MenstDb.deleteAllMenst(context);
		List<CalMenstDB> calMenstList = new ArrayList<CalMenstDB>();
		MenstDataFeed mdf = (MenstDataFeed) feed;
		if (!CommonUtils.isEmpty(mdf.data)) {
			for (MenstDataBean mdb : mdf.data) {
				CalMenstDB cmd = new CalMenstDB();
				cmd.setService_id(mdb._id);
				cmd.setYearMonth(mdb.year_month);
				cmd.setCalId(mdb.cal_id);
				cmd.setMenstComeDay(mdb.menst_comeday);
				// Times are stored in seconds: a parse giving 1,700,000,000,000 ms stores
				// 1,700,000,000, and an empty day stores 0.
				long comeTime = !TextUtils.isEmpty(mdb.menst_comeday) ? CommonUtils
						.parseDateMillis(mdb.menst_comeday) / 1000 : 0;
				long goTime = !TextUtils.isEmpty(mdb.menst_goday) ? CommonUtils
						.parseDateMillis(mdb.menst_goday) / 1000 : 0;
				cmd.setMenstComeTime(comeTime);
				cmd.setMenstGoTime(goTime);
				cmd.setMenstGoDay(mdb.menst_goday);
				cmd.setPremenstComeDay(mdb.premenst_comeday);
				cmd.setPremenstGoDay(mdb.premenst_goday);
				cmd.setMenstDays(mdb.menst_days);
				calMenstList.add(cmd);
			}
		}
		// 下载数据库清空并插入 服务器数据
		if (!CommonUtils.isEmpty(calMenstList)) {
			MenstDb.insertMenstList(context, calMenstList);
		}
	}

	@Override
	public <T extends BaseFeed> void onFailure(final T feed) {
	}

	@Override
	public void onError(final VolleyError e) {
	}
}
