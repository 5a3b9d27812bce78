/*
 * Synchronizes local calendar data with the server in both directions. startUploadSync and
 * startFetchSync each start a new thread running ForceSyncUploadTask or ForceSyncFetchTask. The
 * tasks write the static forceSync flag first, and the upload methods then read it. Uploads
 * normally run once per calendar day, tracked by timestamps in UserPrefs, unless forceSync is set.
 * All network calls go through FeedRequest and hand their results to callback classes.
 * fetchRecords and fetchRecordsRange plan paging from the static totalRecordCount, which starts at
 * 0.
 */
package com.alvolix.util.cycle;

import android.content.Context;
import android.text.TextUtils;

import calendar.CalMenstDB;
import calendar.DayRecord;

import com.alvolix.DatabaseHolder;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.SynchronizationData;
import com.alvolix.mode.chat.CalDataSize;
import com.alvolix.mode.chat.CalDayBean;
import com.alvolix.mode.chat.CalDayBeanFeed;
import com.alvolix.mode.chat.MenstDataFeed;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.DateTimeUtils;
import com.alvolix.util.JsonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.request.FeedRequest;

import de.greenrobot.dao.query.Query;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    概述：日历记录管理类 
 */
public class RecordSyncManager {

	/**
	 * Each call starts a fresh thread, and concurrent syncs share the one static forceSync flag.
	 */
	public static void startUploadSync(Context context,boolean forceSync){
		new Thread(new ForceSyncUploadTask(forceSync,context)).start();
	}
	
	public static void startFetchSync(Context context,boolean forceSync){
		new Thread(new ForceSyncFetchTask(forceSync,context)).start();
	}

	/**
	 * 上传月经表数据
	 * */
	public static void uploadMenstChanges(final Context context) {
		
		long longPref = UserPrefs.getLongPref(context, "is_upload_caldata", 0L);
		// The stored timestamp divided by 1000 is formatted and compared with today's formatted
		// date. The default 0 gives a different day, so a first run uploads.
		String judgePre = CommonUtils.formatDate(longPref / 1000);
		String formatNow = CommonUtils.formatToday();

		if (forceSync || (!judgePre.equals(formatNow))) {
			List<CalMenstDB> list_caldata = MenstDb.queryAll(context) ;
			if(!CommonUtils.isEmpty(list_caldata)){
				// The day stamp is written before any request is sent, so failed requests are not
				// retried until the next day unless forced.
				UserPrefs.setLongPref(context, "is_upload_caldata", CommonUtils.currentTimeMillis());
			}else{
				UserPrefs.setLongPref(context, "is_upload_caldata", CommonUtils.currentTimeMillis());
				return;
			}
			for (CalMenstDB menstDB : list_caldata) {
				// A blank service id or "1" marks a local-only entry. A delete entry is dropped
				// locally without a request, and any other entry is sent as an update.
				if(DateTimeUtils.isBlank(menstDB.getService_id()) || "1".equals(menstDB.getService_id())){
					if("delete".equals(menstDB.getCalType())){
						MenstDb.deleteByCalId(context, menstDB.getCalId());
					}else {
						updateMenstRecord(context,menstDB);
					}
				}else {
					// Entries with a real service id are sent only when marked delete; other
					// entries are skipped.
					if("delete".equals(menstDB.getCalType())){
						deleteMenstRecord(context,menstDB.getCalId());
					}
				}
			}
		}
	}

	/**上传日历记录数据**/
	public static void uploadPendingRecords(final Context context) {
		
		// Copying the flag at entry means the later dismiss check uses the value from the start of
		// the run.
		final boolean forceUploadSync = forceSync;
		
		long longPref = UserPrefs.getLongPref(context, "is_upload_data", 0L);
		String judgePre = CommonUtils.formatDate(longPref / 1000);
		String formatNow = CommonUtils.formatToday();

		//异步上传
		if(forceSync || (!judgePre.equals(formatNow)) || forceUploadSync){
			List<DayRecord> serverDatas = new ArrayList<DayRecord>();

			List<DayRecord> datas = new ArrayList<DayRecord>();

			// 查询需要新增的内容
			Query<DayRecord> query = DatabaseHolder.getDaoSession(context).getDayRecordDao().queryBuilder().build();
			if (query != null && !CommonUtils.isEmpty(query.list())) {
				serverDatas.addAll(query.list());

				if(serverDatas.size() > 0){
					for(int i=0;i<serverDatas.size();i++){
						if(TextUtils.isEmpty(serverDatas.get(i).getServer_id())){
							DayRecord temp = serverDatas.get(i);
							if(temp != null && !TextUtils.isEmpty(temp.getRecord_date())){
								// The record_date value is copied into the date field before the
								// records are serialized.
								temp.setDate(temp.getRecord_date());
							}
							datas.add(temp);
						}
					}
				}
			}

			if(CommonUtils.isEmpty(datas)){
				UserPrefs.setLongPref(context, "is_upload_data", CommonUtils.currentTimeMillis());
				// A forced sync with nothing to upload posts a dismiss event with progressIndex 1,
				// so waiting UI can close.
				if(forceUploadSync){
					SynchronizationData sd = new SynchronizationData();
					sd.progressIndex = 1;

					HaoEvent<SynchronizationData> syncEvent = new HaoEvent<SynchronizationData>("dismiss",sd);
					EventBus.getDefault().post(syncEvent);
				}
				return;
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("accesstoken", UserPrefs.getStringPref(context, "user_accesstoken", ""));

			/**json数据**/
			String recordData = JsonUtils.toJson2(datas);
			params.put("record_data", recordData);
			FeedRequest.fetchFeedWithContext(CalDayBeanFeed.class, context,
					FeedRequest.buildUrl("api/new/user_action/daily_record_new"),
					params, new UploadCallback(context, datas));
		}
	}

	/**更新月经表**/
	public static void updateMenstRecord(final Context context,CalMenstDB db) {
		if(db != null){
			// The local named caltype holds the cal id, which DeleteMenstCallback receives.
			String caltype = db.getCalId();

			Map<String, String> params = new HashMap<String, String>();
			params.put("accesstoken", UserPrefs.getStringPref(context, "user_accesstoken", ""));
			params.put("cal_id", db.getCalId());
			params.put("year_month", db.getYearMonth());
			params.put("menst_comeday", db.getMenstComeDay());
			params.put("menst_goday", db.getMenstGoDay());
			// Numeric fields are turned into strings by concatenation.
			params.put("menst_days", ""+db.getMenstDays());
			params.put("premenst_comeday", db.getPremenstComeDay());
			params.put("premenst_goday", db.getPremenstGoDay());
			params.put("menst_cometime", ""+db.getMenstComeTime());
			params.put("menst_gotime", ""+db.getMenstGoTime());

			FeedRequest.fetchFeed(BaseFeed.class, context,
					FeedRequest.buildUrl("api/new/menst/update"), params,
					new DeleteMenstCallback(caltype, context));
		}
	}

	/**根据日历id删除远程数据**/
	private static void deleteMenstRecord(final Context context,final String cal_id) {
		// A blank cal id sends no request.
		if(DateTimeUtils.isBlank(cal_id)) return ;
		Map<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getStringPref(context, "user_accesstoken", ""));
		params.put("cal_id", cal_id);
		FeedRequest.fetchFeed(BaseFeed.class, context,
				FeedRequest.buildUrl("api/new/menst/delete"), params,
				new DeleteByCalIdCallback(context, cal_id));

	}

	static boolean forceSync = false;

	public static void fetchRecords(final Context context){
		/**分页加载**/
		int total_ize = totalRecordCount;

		// With 250 records this requests 0 to 100 in paging mode. With 80 it makes one request for
		// 0 to 100 with paging off.
		if(total_ize > 100){
			fetchRecordsRange(context, 0, 100);
		}else{
			requestRecordList(context,0,100,false);
		}
	}

	/** 分页加载**/
	public static void fetchRecordsRange(final Context context,final int start,final int last){
		// A range that reaches the total is the last page: start 200, last 300 and total 250 give
		// pagination false.
		if(last >= totalRecordCount){
			requestRecordList(context, start, last,false);
		}else{
			requestRecordList(context, start, last,true);
		}
	}

	static int totalRecordCount = 0;

	static ArrayList<CalDayBean> cachedDays = new ArrayList<CalDayBean>();

	public static void uploadRecords(final Context context, final List<DayRecord> datas) {
		
		// Unlike uploadPendingRecords, there is no daily check here. The passed records' date
		// fields are overwritten before upload.
		if(CommonUtils.isEmpty(datas)) return;
		
		List<DayRecord> serverDatas = new ArrayList<DayRecord>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getStringPref(context, "user_accesstoken", ""));
		
		if(datas.size() > 0){
			for(int i=0;i<datas.size();i++){
				if(TextUtils.isEmpty(datas.get(i).getServer_id())){
					DayRecord temp = datas.get(i);
					if(!TextUtils.isEmpty(temp.getRecord_date())){
						temp.setDate(temp.getRecord_date());
					}
					serverDatas.add(temp);
				}
			}


		}

		// Returns early when every passed record already has a server id.
		if(CommonUtils.isEmpty(serverDatas)) return ;

		/**json数据**/
		String recordData = JsonUtils.toJson2(serverDatas);
		params.put("record_data", recordData);
		// UpdateServerIdCallback receives only the records actually sent.
		FeedRequest.fetchFeedWithContext(CalDayBeanFeed.class, context,
				FeedRequest.buildUrl("api/new/user_action/daily_record_new"), params, new UpdateServerIdCallback(serverDatas, context));
	}

	public static void fetchRecordCount(Context context) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getStringPref(context, "user_accesstoken", ""));
		// The token and status_v are sent, and SizeCheckCallback handles the returned count.
		params.put("status_v", "1");
		FeedRequest.fetchFeed(CalDataSize.class, context,
				FeedRequest.buildUrl("api/new/user_action/daily_record_count"), params,
				new SizeCheckCallback(context));

	}

	public static void requestRecordList(Context context, int start, int last, boolean pagination) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getStringPref(context, "user_accesstoken", ""));
		// start and end bound the requested slice. DownloadRecordsCallback gets start and the
		// pagination flag to handle the response.
		params.put("start", ""+start);
		params.put("end", ""+last);
		FeedRequest.fetchFeedWithContext(CalDayBeanFeed.class, context,
				FeedRequest.buildUrl("api/new/user_action/daily_record_list_new"), params, new DownloadRecordsCallback(start, context,pagination));
	}

	public static void fetchMenstList(Context context) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getStringPref(context, "user_accesstoken", ""));
		// Only the token is sent, and MenstDataCallback handles the returned list.
		FeedRequest.fetchFeed(MenstDataFeed.class, context,
				FeedRequest.buildUrl("api/new/menst/list"), params,
				new MenstDataCallback(context));
	}
}
