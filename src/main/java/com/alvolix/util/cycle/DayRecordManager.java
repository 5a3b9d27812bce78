/*
 * Static helpers over the local DayRecord table, reached through the DAO session from
 * DatabaseHolder. The query methods return null, not an empty list, when nothing matches or the
 * query throws. Single-record deletes go through removeRecord. A record without a server id is
 * deleted locally at once. A record with a server id triggers a server delete request, and
 * DayRecordDeleteCallback removes the local row when the answer arrives. The other write methods
 * touch only the local table, and all but deleteAllRecords catch and print their exceptions.
 */
package com.alvolix.util.cycle;

import android.content.Context;
import android.text.TextUtils;

import calendar.DayRecord;
import calendar.DayRecordDao;

import com.alvolix.DatabaseHolder;
import com.alvolix.mode.BaseFeed;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.calendar.RecordItemLayout;

import de.greenrobot.dao.query.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    概述：日历记录管理类 
 */
public class DayRecordManager {

	/**构建唯一ID**/
	public static String buildUniqueKey(Context context,String recordDate){
		// The key hashes the date plus the current time, so calls for the same date in different
		// milliseconds get different keys.
		String uniqueKey = "";
		uniqueKey = recordDate + CommonUtils.currentTimeMillis();
		uniqueKey = CommonUtils.hash(uniqueKey);
		return uniqueKey;
	}
	
	/**
	 * 根据记录日期查询
	 */
	public static List<DayRecord> queryByRecordDate(Context context,String record_date){
		try{
		
			// list() is called twice below, so a non-empty match runs the query again to build the
			// returned list.
			Query<DayRecord> query = DatabaseHolder.getDaoSession(context).getDayRecordDao().queryBuilder().where(DayRecordDao.Properties.Record_date.eq(record_date)).build();
		if(query != null && !CommonUtils.isEmpty(query.list())){
			return query.list();
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 根据记录日期查询类型为1的记录
	 */
	public static List<DayRecord> queryTypeOneByDate(Context context,String record_date){
		try{
		// The two where calls combine with AND, matching type "1" on the given date.
		Query<DayRecord> query = DatabaseHolder.getDaoSession(context).getDayRecordDao().queryBuilder().where(DayRecordDao.Properties.Record_date.eq(record_date)).where(DayRecordDao.Properties.Type.eq("1")).build();
		if(query != null && !CommonUtils.isEmpty(query.list())){
			return query.list();
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 根据年月查询
	 */
	public static List<DayRecord> queryByYearMonth(Context context,String year_mouth){
		try{
			
			Query<DayRecord> query = DatabaseHolder.getDaoSession(context).getDayRecordDao().queryBuilder().where(DayRecordDao.Properties.Year_mouth.eq(year_mouth)).build();
		if(query != null && !CommonUtils.isEmpty(query.list())){
			return query.list();
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**根据类型查询**/
	public static List<DayRecord> queryByType(Context context,String type){
		try{
			
			Query<DayRecord> query = DatabaseHolder.getDaoSession(context).getDayRecordDao().queryBuilder().where(DayRecordDao.Properties.Type.eq(type)).build();
		if(query != null && !CommonUtils.isEmpty(query.list())){
			return query.list();
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**根据日期和类型查询记录**/
	public static List<DayRecord> queryByDateAndType(Context context,String record_date,int type){
		try{
		
			// Both conditions in one where call must hold.
			Query<DayRecord> query = DatabaseHolder.getDaoSession(context).getDayRecordDao().queryBuilder().where(DayRecordDao.Properties.Record_date.eq(record_date),DayRecordDao.Properties.Type.eq(type)).build();
		if(query != null && !CommonUtils.isEmpty(query.list())){
			return query.list();
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**根据SJ日期和类型查询记录**/
	public static List<DayRecord> queryBySjDateAndType(Context context,long record_date,int type){
		try{
			
			// Matches the long Sj_date column rather than the Record_date string.
			Query<DayRecord> query = DatabaseHolder.getDaoSession(context).getDayRecordDao().queryBuilder().where(DayRecordDao.Properties.Sj_date.eq(record_date),DayRecordDao.Properties.Type.eq(type)).build();
			if(query != null && !CommonUtils.isEmpty(query.list())){
				return query.list();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return null;
	}
	

	/**删除一条**/
	public static void deleteRecord(Context context,DayRecord dayRecord){
		try{
		// With no listener, nothing is notified when the delete finishes.
		removeRecord(context, dayRecord, null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**删除多条**/
	public static void deleteRecords(Context context,List<DayRecord> list){
		try{
			
			// Deletes all records in one transaction, locally only, with no server request even
			// for synced records.
			DatabaseHolder.getDaoSession(context).getDayRecordDao().deleteInTx(list);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	
	/**删除一条**/
	public static void deleteRecord(Context context,DayRecord dayRecord,RecordItemLayout.RecordCallback callback){
		try{
			removeRecord(context, dayRecord, callback);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**更新**/
	public static void updateRecord(Context context,DayRecord dayRecord){
		try{
			// Updates only the local row; the server copy is not changed here.
			DatabaseHolder.getDaoSession(context).getDayRecordDao().updateInTx(dayRecord);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	
	
	/**插入一条**/
	public static void insertRecord(Context context,DayRecord dayRecord){
		try{
			// An insert that fails, for example on a duplicate key, is logged and skipped.
			DatabaseHolder.getDaoSession(context).getDayRecordDao().insert(dayRecord);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**删除所有记录**/
	public static void deleteAllRecords(Context context) {
		// Not wrapped in try/catch, so database errors reach the caller.
		DatabaseHolder.getDaoSession(context).getDayRecordDao().deleteAll();
		
	}
	
	/**删除记录的统一处理：未同步的记录直接删除，已同步的先请求服务器删除**/
	public static void removeRecord(final Context context,final DayRecord record,RecordItemLayout.RecordCallback callback) {
		
		final RecordItemLayout.RecordCallback dataCallback = callback;
		
		// An empty or null server id means the record was never uploaded, so only the local row
		// exists.
		if(TextUtils.isEmpty(record.getServer_id())){
			DatabaseHolder.getDaoSession(context).getDayRecordDao().delete(record);
			if(dataCallback != null){
				dataCallback.onDataChanged();
			}
		}else {
			Map<String,String> params = new HashMap<String,String>();
			// A missing token is sent as an empty string. t carries the record type and id carries
			// the server id.
			params.put("accesstoken", UserPrefs.getStringPref(context, "user_accesstoken", ""));
			params.put("t", ""+record.getType());
			params.put("id", record.getServer_id());
			
			FeedRequest.fetchFeedWithContext(BaseFeed.class, context, FeedRequest.buildUrl("api/new/user_action/daily_record_delete"), params,new DayRecordDeleteCallback(context, record, dataCallback));
		}
	}
}
