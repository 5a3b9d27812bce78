/*
 * Handles the server reply to saving a record from PaperSelectActivity and returns the saved
 * record as the activity result. On success it saves the record locally and stores the feed in
 * activity.result. It then builds a PaperRecordBean from the uploaded or local image, the value
 * and the chosen time, finishes, and writes activity.selectedValue under the shizhi preference
 * keys. Failure and network error hide the loading view and show a toast, leaving the screen open.
 */
package com.alvolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alvolix.AppConstants;
import com.alvolix.R;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.PaperRecordBean;
import main.java.cn.velrenex.hybcanlendar.util.AppPrefs;
import com.alvolix.util.AppUtils;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.TodayPrefs;
import com.alvolix.util.request.FeedCallback;

import com.android.volley.VolleyError;

class PaperSelectSaveCallback implements FeedCallback {
        final PaperSelectActivity activity;
	final String url;
	final long time;
	final String value;

        PaperSelectSaveCallback(PaperSelectActivity activity, String url, long time, String value) {
            this.activity = activity;
        	this.url = url;
        	this.time = time;
        	this.value = value;
        }

        @Override
        public <T extends BaseFeed> void onSuccess(T feed) {
        	// The local save comes first and passes activity.imageUrl, not the local imagePath.
        	this.activity.saveLocalRecord(this.url, "1", this.time, this.activity.imageUrl);
            this.activity.result = feed;
            AppConstants.currentIndex = 1;
                    // Unlike the failure path, an empty or missing msg shows no toast here.
                    if(this.activity.result != null && !TextUtils.isEmpty(this.activity.result.msg)){
                    	AppUtils.showToast(this.activity.activity, this.activity.result.msg);
                    	}
                    	this.activity.hideLoading();
                    	Intent resultIntent =new Intent();
                    	PaperRecordBean paperBean = new PaperRecordBean();
                        // imgs prefers the uploaded imageUrl and falls back to the local imagePath
                        // when imageUrl is empty or null.
                        if(!TextUtils.isEmpty(this.activity.imageUrl)){
                        paperBean.imgs = this.activity.imageUrl;
                        }else{
                        paperBean.imgs = this.activity.imagePath;	
                        }
                        paperBean.val = this.value;
                   	 // parseTimeToMillis yields milliseconds, and dividing by 1000 stores seconds, e.g.
                   	 // 1500000000000 becomes 1500000000.
                   	 paperBean.sj_date =  CommonUtils.parseTimeToMillis(this.activity.selectTimeText.getText().toString())/1000L;
                   	 resultIntent.putExtra("paper_pic_info", paperBean);
                            this.activity.setResult(Activity.RESULT_OK, resultIntent);
                            // finish() only schedules the activity to close, so the preference
                            // writes below still run.
                            this.activity.finish();
                       
                    // The preferences store activity.selectedValue, not the value field carried in
                    // the bean. The today key is written only when recordDay equals today's
                    // string.
                    if(CommonUtils.getTodayString().equals(this.activity.recordDay)){
                    	TodayPrefs.setString(this.activity.activity, "user_today_shizhi", this.activity.selectedValue);
                    }
                    AppPrefs.putString(this.activity.activity, "cal_day_note_shizhi", this.activity.selectedValue);
        }

        @Override
        public <T extends BaseFeed> void onFailure(T feed) {
            this.activity.result = feed;
            this.activity.hideLoading();
            if(this.activity.result != null && !TextUtils.isEmpty(this.activity.result.msg)){
            	AppUtils.showToast(this.activity.activity, this.activity.result.msg);
               }else{
            	   AppUtils.showToast(this.activity.activity, "发送失败");
               }
        }

        @Override
        public void onError(VolleyError volleyError) {
            this.activity.hideLoading();
            AppUtils.showToast(this.activity.activity, this.activity.activity.getResources().getString(R.string.post_fail));
        }
    }
