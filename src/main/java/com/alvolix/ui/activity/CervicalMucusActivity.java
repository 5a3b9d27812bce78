/*
 * Lets the user pick one of seven labelled options, each with a description line, for a given day,
 * and stores the choice as a DayRecord. The date and record type come from intent extras.
 * refreshSelection looks up an existing record through DayRecordManager, maps its val_id to a row
 * index using the codes in valueCodes, and hands that index to ChoiceAdapter so the row shows
 * checked. saveRecord writes the choice back by deleting, updating or inserting records for that
 * date and type. The options, descriptions and checkedStates lists share index order with the
 * adapter.
 */
package com.alvolix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.mode.HaoEvent;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;

import java.util.ArrayList;
import java.util.List;

public class CervicalMucusActivity extends BaseTitleActivity {

	/**
	 * Intent extra key for the record date string; the part before its second dash becomes
	 * yearMonth.
	 */
	public static final String ADD_BAIDAI_DAY = "add_baidai_day";
	/**
	 * Intent extra key for the record type passed to every DayRecordManager query here; it is -1
	 * when the extra is absent.
	 */
	public static final String CERVICAL_TYPE = "cervical_type";
	CervicalMucusActivity activity;
	private ListView listView;
	private ArrayList<String> options;
	private ArrayList<String> descriptions;
	private List<Boolean> checkedStates = new ArrayList<Boolean>();
	ChoiceAdapter adapter;
	private ImageView helpIcon;
	/**
	 * Index of the current choice, where -1 means nothing is chosen; saveRecord then deletes the
	 * day's records instead of saving one.
	 */
	int selectedIndex = -1;
	private String recordDate = "";
	private int cervicalType = -1;
	private String valId = "";
	/**
	 * Value ids in list order: the code at index i is the val_id that refreshSelection maps back
	 * to row i.
	 */
	String[] valueCodes = { "d7eed7eec566c566", "ca78ca78a41ba41b",
			"8eed8eed27702770", "b56cb56c249f249f", "0d010d01949d949d",
			"cfb4cfb45efb5efb", "043f043f09550955" };
	private String yearMonth = "";
	/**
	 * Row restored from the stored record by refreshSelection; it stays -1 when no code matched.
	 */
	int savedIndex = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.cervica_mucus_layout;
	}

	@Override
	protected void initView() {
		activity = this;
		initTitleViews();
	}

	private void initTitleViews() {
		setTitle("白带");
		setRightText("确定");
		setRightTextColor(getResources().getColor(R.color.pink));
		recordDate = getIntent().getStringExtra(ADD_BAIDAI_DAY);
		cervicalType = getIntent().getIntExtra(CERVICAL_TYPE, -1);
		// Splitting "a-b-c" on dashes gives yearMonth "a-b"; an empty date leaves yearMonth as the
		// empty string.
		if (!TextUtils.isEmpty(recordDate)) {
			String[] strings = recordDate.split("-");
			if (strings != null && strings.length > 0) {
				yearMonth = strings[0] + "-" + strings[1];
			}
		}

		options = new ArrayList<String>();
		options.add("只有经血");
		options.add("无经血，无拉丝");
		options.add("拉丝<2.5cm");
		options.add("拉丝2.5cm~4cm");
		options.add("拉丝4cm~10cm");
		options.add("拉丝≥10cm");
		options.add("无拉丝，有粘液");

		descriptions = new ArrayList<String>();
		descriptions.add("月经期，坐等排卵");
		descriptions.add("无粘液，安全期，悄然降临");
		descriptions.add("少量浑浊粘稠粘液，哇，排卵期在向我招手呦");
		descriptions.add("少量浑浊粘液，已经感觉到它的呼吸了");
		descriptions.add("较多量、较透明、较稀薄粘液，可能就在这两天哦");
		descriptions.add("多量、透明、很稀薄粘液，24小时内可能会排卵");
		descriptions.add("浑浊、粘稠粘液，已经排完卵了");

		// Adds one entry per option, true only at selectedIndex, so checkedStates keeps the same
		// indexes as options.
		for (int i = 0; i < options.size(); i++) {
			if (i != selectedIndex)
				checkedStates.add(false);
			else {
				checkedStates.add(true);
			}
		}
		helpIcon = (ImageView) findViewById(R.id.help_icon_image);
		helpIcon.setOnClickListener(new HelpClickListener(activity));
		listView = (ListView) findViewById(R.id.choice_listView);
		adapter = new ChoiceAdapter(this, options, descriptions, checkedStates);
		// Runs after the adapter is created because refreshSelection writes the restored position
		// into it.
		refreshSelection();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CervicalMucusItemClickListener(
				activity));

	}

	private void refreshSelection() {
		// Only the first record returned for this date and type is used; if there is none or its
		// val_id is empty, valId keeps its previous value.
		List<DayRecord> records = DayRecordManager.queryByDateAndType(this,
				recordDate, cervicalType);
		if (!CommonUtils.isEmpty(records)) {
			DayRecord baidaiRecord = records.get(0);
			if (baidaiRecord != null) {
				if (baidaiRecord.getVal_id() != null
						&& !TextUtils.isEmpty(baidaiRecord.getVal_id())) {
					valId = baidaiRecord.getVal_id();
				}
			}
		}
		// Each code maps to its index in valueCodes; an unknown code leaves position at -1 and the
		// adapter falls back to selectedIndex.
		if (!TextUtils.isEmpty(valId)) {
			int position = -1;
			if (valId.equals("043f043f09550955")) {
				position = 6;
			} else if (valId.equals("cfb4cfb45efb5efb")) {
				position = 5;
			} else if (valId.equals("0d010d01949d949d")) {
				position = 4;
			} else if (valId.equals("b56cb56c249f249f")) {
				position = 3;
			} else if (valId.equals("8eed8eed27702770")) {
				position = 2;
			} else if (valId.equals("ca78ca78a41ba41b")) {
				position = 1;
			} else if (valId.equals("d7eed7eec566c566")) {
				position = 0;
			}
			if (position != -1) {
				adapter.setSelectedPosition(position);
				savedIndex = position;
			} else {
				adapter.setSelectedPosition(selectedIndex);
			}
		} else {
			adapter.setSelectedPosition(selectedIndex);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Row views cached on the item view's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	static class ViewHolder {
		CheckBox checkBox;
		TextView titleView;
		TextView contentView;
	}

	/**
	 * Draws one checkbox row per title; on every getView, selectedPosition and hideSelection
	 * decide which row is checked, not checkedStates.
	 */
	class ChoiceAdapter extends BaseAdapter {
		List<String> titles = new ArrayList<String>();
		List<String> contents = new ArrayList<String>();
		List<Boolean> checkedStates;
		List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
		/**
		 * When true, every row is drawn unchecked whatever selectedPosition holds.
		 */
		private boolean hideSelection = false;
		private int selectedPosition = -1;
		private Context context;

		public ChoiceAdapter(Context context, List<String> titles,
				List<String> contents, List<Boolean> checkedStates) {
			super();
			this.context = context;
			this.titles = titles;
			this.contents = contents;
			this.checkedStates = checkedStates;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public void setHideSelection(boolean hide) {
			hideSelection = hide;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Object getItem(int position) {
			return titles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater
						.inflate(R.layout.selectsinglecheck_list_item,
								null);

				holder = new ViewHolder();
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkbox);
				// This initial state is overwritten below by the selection check.
				holder.checkBox.setChecked(checkedStates.get(position));
				holder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				holder.titleView.setText(titles.get(position));
				holder.contentView = (TextView) convertView
						.findViewById(R.id.title_content);
				holder.contentView.setText(descriptions.get(position));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Applied to fresh and recycled rows alike, so a reused row never keeps an earlier
			// check mark.
			if (hideSelection || selectedPosition != position) {
				holder.checkBox.setChecked(false);
			} else if (selectedPosition == position) {
				holder.checkBox.setChecked(true);
			}

			return convertView;
		}
	}

	/**
	 * Persists the choice for recordDate and cervicalType, branching on selectedIndex rather than
	 * on the arguments. With -1, each matching record is deleted. Otherwise the first match is
	 * updated in place, or a new record is inserted with the date, type, yearMonth and user id
	 * when there is no match.
	 */
	void saveRecord(String contemt, String id) {
		DayRecord dayRecord = new DayRecord();
		List<DayRecord> records = DayRecordManager.queryByDateAndType(this,
				recordDate, cervicalType);
		if (selectedIndex == -1) {
			if (!CommonUtils.isEmpty(records)) {
				for (int i = 0; i < records.size(); i++) {
					DayRecordManager.deleteRecord(this, records.get(i));
				}
			}
		} else {
			if (!CommonUtils.isEmpty(records)) {
				DayRecord existed = records.get(0);
				// An update takes a fresh record id from buildUniqueKey and clears server_id;
				// date, type and user id stay as stored.
				existed.setRecord_id(DayRecordManager.buildUniqueKey(activity,
						"baidai"));
				existed.setVal("" + contemt);
				existed.setVal_id(id);
				existed.setServer_id("");
				DayRecordManager.updateRecord(this, existed);
			} else {
				dayRecord.setRecord_id(DayRecordManager.buildUniqueKey(activity,
						"baidai"));
				dayRecord.setVal(contemt);
				dayRecord.setRecord_date(recordDate);
				dayRecord.setVal_id(id);
				dayRecord.setType(cervicalType);
				dayRecord.setYear_mouth(yearMonth);
				// The user id falls back to an empty string when the pref is missing.
				dayRecord.setUser_id(UserPrefs.getStringPref(this,
						"user_id", ""));
				DayRecordManager.insertRecord(this, dayRecord);
			}
		}

	}

	private String tempValue = "";
	String tempText = "";
	String tempTitle = "";
	private String tempAnswer = "";
	private String tempNote = "";

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The right title button only closes the screen; nothing is saved in this handler.
		if (v.getId() == R.id.right_btn2) {
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected boolean isEventBusEnabled() {
		return false;
	}

	@Override
	protected void handleEvent(HaoEvent event) {
	}

	@Override
	protected void handleIntentExtras(Bundle data) {
	}

	@Override
	protected View getContentView() {
		return null;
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

}
