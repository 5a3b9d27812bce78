/*
 * Handles the server reply to saving a record from PaperSelectActivity and, on success, returns
 * the saved record to the calling screen. Success stores the feed, saves the record locally and
 * writes the value under the zaozaoyun preference keys. It then hides the loading view, builds a
 * PaperRecordBean from the uploaded or local image, the value and the chosen time, sets it as the
 * result and finishes. Failure and network error only hide the loading view and show a toast, so
 * the user stays on the screen.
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

class PaperSelectSaveAndReturnCallback implements FeedCallback {
    final PaperSelectActivity activity;
	final String url;
	final long time;
	final String value;

    PaperSelectSaveAndReturnCallback(PaperSelectActivity activity, String url, long time, String value) {
        this.activity = activity;
    	this.url = url;
    	this.time = time;
    	this.value = value;
    }

        @Override
        public <T extends BaseFeed> void onSuccess(T feed) {
        	AppConstants.currentIndex = 1;
                this.activity.feed = feed;
                // The local record takes activity.imageUrl, which PaperSelectUploadCallback sets
                // before it triggers a submission.
                this.activity.saveLocalRecord(this.url, "1", this.time, this.activity.imageUrl);
                // The today preference is updated only when the record's day equals today's
                // string; the calendar note key is written on every success.
                if (CommonUtils.getTodayString()
                		.equals(this.activity.recordDay)) {
                	   TodayPrefs.setString(this.activity.activity, "user_today_zaozaoyun", this.value);

                }
                AppPrefs.putString(this.activity.activity, "cal_day_note_zaozaoyun", this.value);
                // A non-null feed's msg is shown even if it is empty.
                if(feed != null){
        			AppUtils.showToast(this.activity.activity, feed.msg);
        			}else{
        				AppUtils.showToast(this.activity.activity, "发送成功");
        			}
                    	this.activity.hideLoading();
                    	Intent intent =new Intent();
                    	 PaperRecordBean paperBean = new PaperRecordBean();
                         // imgs prefers the uploaded imageUrl and falls back to the local
                         // imagePath when imageUrl is empty or null.
                         if(!TextUtils.isEmpty(this.activity.imageUrl)){
                         paperBean.imgs = this.activity.imageUrl;
                         }else{
                         paperBean.imgs = this.activity.imagePath;	
                         }
                         paperBean.val = this.value;
                    	 // Converts milliseconds to seconds; for example, 1500000000500 becomes
                    	 // 1500000000, dropping the remainder.
                    	 paperBean.sj_date =  CommonUtils.parseTimeToMillis(this.activity.selectTimeText.getText().toString())/1000L;
                    	 
                    	 intent.putExtra("paper_pic_info", paperBean);
                             // finish() returns the bean to the caller.
                             this.activity.setResult(Activity.RESULT_OK, intent);
                             this.activity.finish();
        }

        @Override
        public <T extends BaseFeed> void onFailure(T feed) {
            this.activity.feed = feed;
            this.activity.hideLoading();
        		if(feed != null){
        			AppUtils.showToast(this.activity.activity, feed.msg);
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
