/*
 * Symptom picker for one day. It loads the symptom categories into a grid and marks the symptoms
 * already stored for the date and record type. After every tap it writes the selection back as a
 * local day record. Intent extras set the date and type, and a missing date falls back to the
 * current date. Values are stored as comma-joined names with a matching comma-joined id list and
 * are uploaded at once when the network is available. Clearing every pick deletes the day's
 * record.
 */
package com.alvolix.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import calendar.DayRecord;

import com.alvolix.R;
import main.java.cn.velrenex.hybcanlendar.dao.CategoryListFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.RecordSyncManager;
import com.alvolix.util.request.FeedRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhengZhuangActivity extends BaseTitleActivity {

	public static final String DAY_KEY = "add_symptom_day";
	public static final String TYPE_KEY = "zhengzhuang_type";

	// UI Views
	GridView gridView;

	// Adapter
	SymptomAdapter adapter;

	// Symptom names and IDs
	ArrayList<String> symptomNames = new ArrayList<String>();
	/**
	 * Maps each shown name to its category id; CategoryCallback fills it and saveSymptoms reads it
	 * to build the id list.
	 */
	Map<String, String> symptomIdMap = new HashMap<String, String>();
	/**
	 * Names currently picked, in tap order. SymptomClickListener shares this list, and it is
	 * copied into the adapter for drawing.
	 */
	ArrayList<String> selectedSymptoms = new ArrayList<String>();

	// Category data
	CategoryListFeed categoryFeed;

	/**
	 * Self-reference used wherever a Context is needed, including by the callbacks.
	 */
	Activity activity;

	// Intent-passed data
	private String recordDate = "";
	private String yearMonth;
	/**
	 * Stays -1 until handleIntentExtras reads the zhengzhuang_type extra.
	 */
	private int recordType = -1;

	/**
	 * Scratch result of SymptomClickListener's search: true means the tapped name was not yet
	 * selected.
	 */
	Boolean selectedFlag = true;

	@Override
	protected int getLayoutId() {
		return R.layout.zhengzhuang_layout;
	}

	@Override
	protected void initView() {
		activity = this;
		setRightText("保存");
		setTitle("症状");
		initTitleViews();
	}

	private void initTitleViews() {
		gridView = (GridView) findViewById(R.id.point_grid);

		// handleIntentExtras stores null here when the day extra is missing; both null and empty
		// fall back to the current date.
		if (TextUtils.isEmpty(recordDate)) {
			recordDate = CommonUtils.getCurrentDate();
		}

		// The first two hyphen-separated pieces of the date form the year-month key stored with
		// new records.
		String[] parts = recordDate.split("-");
		if (parts != null && parts.length > 0) {
			yearMonth = parts[0] + "-" + parts[1];
		}

		// The listener and adapter are set before the request so the callback has an adapter to
		// refresh.
		gridView.setOnItemClickListener(new SymptomClickListener(this));
		adapter = new SymptomAdapter(activity, symptomNames);
		gridView.setAdapter(adapter);
		loadCategories();
	}

	private void loadCategories() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getStringPref(activity, "user_accesstoken", ""));
		// The category type and API version are fixed values sent along with the user's access
		// token.
		params.put("t", "synptom");
		params.put("v", "2");
		String url = FeedRequest.buildUrl("api/v1/categorys");
		FeedRequest.fetchFeed(CategoryListFeed.class, activity, url, params, new CategoryCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		final int id = v.getId();
		// Both title buttons only close the screen, because each tap has already saved the
		// selection.
		if (id == R.id.right_btn2) {
			finish();
		} else if (id == R.id.left_btn) {
			finish();
		}
	}

	/**
	 * Called by CategoryCallback after the names load. It splits the stored record value on commas
	 * and appends each name to the selection without clearing it first, then redraws if anything
	 * is selected.
	 */
	final void restoreSelection() {
		List<DayRecord> records = DayRecordManager.queryByDateAndType(this, recordDate,
				recordType);
		if (!CommonUtils.isEmpty(records)) {
			DayRecord record = records.get(0);
			if (record != null && !TextUtils.isEmpty(record.getVal())) {
				String[] parts = record.getVal().split(",");
				if (parts != null && parts.length > 0) {
					for (int i = 0; i < parts.length; i++) {
						selectedSymptoms.add(parts[i]);
					}
				}
			}
		}
		if (selectedSymptoms.size() > 0) {
			adapter.setSelectedItems(selectedSymptoms);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Persists the selection for recordDate and recordType by updating the first matching record
	 * or inserting a new one, then uploads that date's records when the network is up. Example:
	 * picks [A, B] with ids 1 and 2 store val "A,B" and val_id "1,2".
	 */
	final void saveSymptoms() {
		if (CommonUtils.isEmpty(selectedSymptoms)) {
			deleteRecord();
		} else {
			String vals = "";
			String valIds = "";
			for (int i = 0; i < selectedSymptoms.size(); i++) {
				// The first entry gets no leading comma, and each later one is prefixed with one.
				if (i == 0) {
					vals = vals + selectedSymptoms.get(i);
					if (!TextUtils.isEmpty(selectedSymptoms.get(i))) {
						valIds = valIds + symptomIdMap.get(selectedSymptoms.get(i));
					}
				} else {
					vals = vals + "," + selectedSymptoms.get(i);
					if (!TextUtils.isEmpty(selectedSymptoms.get(i))) {
						valIds = valIds + "," + symptomIdMap.get(selectedSymptoms.get(i));
					}
				}
			}

			if (TextUtils.isEmpty(vals)) {
				ToastUtil.show(activity, "请选择症状信息");
			} else {
				DayRecord record = new DayRecord();
				List<DayRecord> records = DayRecordManager.queryByDateAndType(this,
						recordDate, recordType);
				if (!CommonUtils.isEmpty(records)) {
					// Only the first match is updated. It gets a fresh record id and an empty
					// server id, while its date, type and user stay as stored.
					final DayRecord existingRecord = records.get(0);
					existingRecord.setRecord_id(DayRecordManager.buildUniqueKey(this, "zhenzhuang"));
					existingRecord.setVal_id(valIds);
					existingRecord.setVal(vals);
					existingRecord.setServer_id("");
					DayRecordManager.updateRecord(this, existingRecord);
				} else {
					record.setRecord_id(DayRecordManager.buildUniqueKey(this, "zhenzhuang"));
					record.setVal(vals);
					record.setVal_id(valIds);
					record.setRecord_date(recordDate);
					record.setType(recordType);
					record.setYear_mouth(yearMonth);
					record.setUser_id(UserPrefs.getStringPref(this, "user_id", ""));
					DayRecordManager.insertRecord(this, record);
				}

				// Queried again so the upload carries the record as just written, including one
				// that was newly inserted.
				if (CommonUtils.isNetworkAvailable(activity)) {
					final List<DayRecord> newRecords = DayRecordManager.queryByDateAndType(
							activity, recordDate, recordType);
					if (!CommonUtils.isEmpty(newRecords)) {
						RecordSyncManager.uploadRecords(activity, newRecords);
					}
				}
			}
		}
	}

	/**
	 * Removes only the first record for the date and type; runs when the last pick is cleared.
	 */
	private void deleteRecord() {
		final List<DayRecord> records = DayRecordManager.queryByDateAndType(this, recordDate, recordType);
		if (!CommonUtils.isEmpty(records)) {
			DayRecord record = records.get(0);
			DayRecordManager.deleteRecord(this, record);
		}
	}

	@Override
	protected boolean isLandscape() {
		return false;
	}

	@Override
	protected boolean isKeepScreenOn() {
		return false;
	}

	@Override
	protected boolean isStatusBarTinted() {
		return false;
	}

	@Override
	protected View getContentView() {
		return null;
	}

	@Override
	protected void handleEvent(HaoEvent event) {
	}

	@Override
	protected boolean isEventBusEnabled() {
		return false;
	}

	@Override
	protected void handleIntentExtras(Bundle extras) {
		if (extras != null) {
			// getString returns null when the day extra is missing, and initTitleViews then uses
			// the current date.
			recordDate = extras.getString(DAY_KEY);
			recordType = extras.getInt(TYPE_KEY, -1);
		}
	}

	/**
	 * Grid adapter over the shared symptom name list. It keeps its own list of selected names, and
	 * a row whose name is in that list is drawn with the check image and the highlight text
	 * colour.
	 */
	class SymptomAdapter extends BaseAdapter {
		private Activity context;
		private ArrayList<String> symptoms;
		private ArrayList<String> selectedItems;

		private SymptomAdapter(Activity activity, ArrayList<String> names) {
			context = activity;
			symptoms = names;
			selectedItems = new ArrayList<String>();
		}

		@Override
		public int getCount() {
			return symptoms.size();
		}

		@Override
		public Object getItem(int pos) {
			return symptoms.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// Every row reports id 0; SymptomClickListener works from the position instead.
			return 0;
		}

		/**
		 * The contents are replaced rather than the caller's list kept, so later changes to the
		 * caller's list show only after the next call.
		 */
		public void setSelectedItems(ArrayList<String> items) {
			if (selectedItems.size() > 0) {
				selectedItems.clear();
			}
			selectedItems.addAll(items);
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.strong_point_item, null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.point_text);
				holder.checkView = (ImageView) convertView.findViewById(R.id.select_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Rows are recycled, so the colour and check mark are reset to unselected before the
			// match test.
			holder.nameView.setText(symptoms.get(pos));
			holder.nameView.setTextColor(0xFF333333);
			holder.checkView.setVisibility(View.GONE);
			if (symptoms != null && selectedItems.size() > 0) {
				for (int i = 0; i < selectedItems.size(); i++) {
					if (selectedItems.get(i).equals(symptoms.get(pos))) {
						holder.checkView.setVisibility(View.VISIBLE);
						holder.nameView.setTextColor(0xFFff7788);
					}
				}
			}
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			ImageView checkView;
		}
	}
}
