package com.alvolix;

import android.content.Context;

import calendar.DaoMaster;
import calendar.DaoSession;

import okhttp3.OkHttpClient;

/**
 * Holds what the app shares process-wide: the greenDAO session over the calendar database, and
 * the OkHttp client of the JSON posts.
 */
public class DatabaseHolder {

    /** File name of the calendar database. */
    private static final String DB_NAME = "velrenex_calendar.db";

    public static OkHttpClient httpClient = new OkHttpClient();

    private static DaoSession daoSession;

    /** The application the session was opened for. */
    private static Context sessionContext;

    /** The session, opened (and the tables created) on first use for the application. */
    public static synchronized DaoSession getDaoSession(Context context) {
        Context appContext = context.getApplicationContext();
        if (daoSession == null || sessionContext != appContext) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
            sessionContext = appContext;
        }
        return daoSession;
    }
}
