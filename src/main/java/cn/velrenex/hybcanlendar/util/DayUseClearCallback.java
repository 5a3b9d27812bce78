package main.java.cn.velrenex.hybcanlendar.util;

import android.app.Activity;

import com.alvolix.DatabaseHolder;
import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

import calendar.DayUseDB;

final class DayUseClearCallback implements FeedCallback {
    final Activity activity;
    final DayUseDB day;

    DayUseClearCallback(Activity activity, DayUseDB day) {
        this.activity = activity;
        this.day = day;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T response) {
        try{
            // A successful reply deletes the day row it was sent for. Failure and error keep the
            // row for a later upload.
            DatabaseHolder.getDaoSession(activity).getDayUseDBDao().delete(day);
        }catch (Exception e){
        }
    }

    @Override
    public <T extends BaseFeed> void onFailure(T response) {

    }

    @Override
    public void onError(VolleyError error) {

    }
}
