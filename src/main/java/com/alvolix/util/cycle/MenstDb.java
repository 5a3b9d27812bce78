/*
 * Static helpers around the CalMenstDBDao taken from DatabaseHolder's session, used by the cycle
 * callbacks and dialogs to query, insert, update and delete cycle rows. Every method except
 * deleteAllMenst catches and prints exceptions, so callers see no error. The query methods return
 * null, not an empty list, when nothing is found or the query fails.
 */
package com.alvolix.util.cycle;

import android.content.Context;

import calendar.CalMenstDB;
import calendar.CalMenstDBDao;

import com.alvolix.DatabaseHolder;
import com.alvolix.util.CommonUtils;

import de.greenrobot.dao.query.Query;

import java.util.List;

public class MenstDb {

	public static List<CalMenstDB> queryByCalId(final Context context,
			final String cal_id) {
		List<CalMenstDB> calMenstList = null;
		try {
			Query<CalMenstDB> calMenst = DatabaseHolder
					.getDaoSession(context).getCalMenstDBDao()
					.queryBuilder()
					.where(CalMenstDBDao.Properties.CalId.eq(cal_id)).build();
			// list() runs the query again here, so the returned rows come from a second read.
			if (calMenst != null && !CommonUtils.isEmpty(calMenst.list())) {
				calMenstList = calMenst.list();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return calMenstList;
	}

	public static List<CalMenstDB> queryAll(final Context context) {
		List<CalMenstDB> calMenstList = null;
		try {
			Query<CalMenstDB> calMenst = DatabaseHolder
					.getDaoSession(context).getCalMenstDBDao()
					.queryBuilder().build();
			if (calMenst != null && !CommonUtils.isEmpty(calMenst.list())) {
				calMenstList = calMenst.list();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return calMenstList;
	}

	public static void deleteByCalId(final Context context, final String cal_id) {
		try {
			// Reuses the lookup above; an empty or failed lookup deletes nothing.
			List<CalMenstDB> calMenstList = MenstDb.queryByCalId(context, cal_id);
			if (!CommonUtils.isEmpty(calMenstList)) {
				DatabaseHolder.getDaoSession(context)
						.getCalMenstDBDao().deleteInTx(calMenstList);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	public static void deleteList(final Context context,
			final List<CalMenstDB> calMenstList) {
		try {
			DatabaseHolder.getDaoSession(context).getCalMenstDBDao()
					.deleteInTx(calMenstList);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateMenst(final Context context, final CalMenstDB cmd) {
		try {
			// Rows are matched by key, so cmd must carry the key of an existing row; errors are
			// printed and dropped.
			DatabaseHolder.getDaoSession(context).getCalMenstDBDao()
					.updateInTx(cmd);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static void insertMenst(final Context context, final CalMenstDB cmd) {
		try {
			DatabaseHolder.getDaoSession(context).getCalMenstDBDao()
					.insert(cmd);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static void insertMenstList(final Context context,
			final List<CalMenstDB> calMenstList) {
		try {
			// The whole list is inserted in one transaction.
			DatabaseHolder.getDaoSession(context).getCalMenstDBDao()
					.insertInTx(calMenstList);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public static void deleteAllMenst(final Context context) {
		// Unlike the other helpers, errors here are not caught and reach the caller.
		DatabaseHolder.getDaoSession(context).getCalMenstDBDao().deleteAll();
	}
}
