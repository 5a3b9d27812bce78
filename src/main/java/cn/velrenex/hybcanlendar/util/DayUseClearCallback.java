package main.java.cn.velrenex.hybcanlendar.util;

import android.app.Activity;

import com.alvolix.DatabaseHolder;
import com.alvolix.mode.BaseFeed;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

final class DayUseClearCallback implements FeedCallback {
    final Activity activity;

    DayUseClearCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public <T extends BaseFeed> void onSuccess(T response) {
        try{
            // Any successful reply deletes every stored day row. Failure and error keep the rows
            // for a later upload.
            DatabaseHolder.getDaoSession(activity).getDayUseDBDao().deleteAll();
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
