/*
 * Edits one pregnancy diary entry: a date shown as solar day, weekday and lunar day, free text,
 * and pictures. initViews shows today first, and initTitleViews then either loads an existing
 * entry by diary id or applies a date from the intent. Saving first uploads local pictures when
 * any are attached, then posts the entry. On success, it writes or updates the local type-20
 * DayRecord for that date and syncs it. The year, month, day and fullDate fields are shared across
 * these steps, and saveDiary zero-pads them before sending.
 */
package com.alvolix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.mode.BcBackFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.YunDiaryFeed;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.AppUtils;
import com.alvolix.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.dao.MyDiaryListBean;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import com.alvolix.util.JsonUtils;
import com.alvolix.util.LunarCalendarUtils;
import com.alvolix.util.ToastUtil;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.RecordSyncManager;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.util.request.RequestListener;
import com.alvolix.widget.AddPicLayout;
import com.alvolix.widget.DefaultDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 孕期日记
 */
public class YunDiaryAtivity extends BaseTitleActivity {

	public static final String EXTRA_DIARY_DATE = "diary_date";
	public static final String EXTRA_DIARY_ID = "diary_id";
	public static final String EXTRA_CENSOR_IID = "censor_iid";

	private TextView solarDayText, weekText, lunarText;
	private EditText contentEdit;
	private LinearLayout picLayout;
	private AddPicLayout addPicLayout;

	ImageView hintImage;

	/**
	 * Expected as a dash-separated date. setSelectedDate reads the first three parts as year,
	 * month and day.
	 */
	private String diaryDate = "";
	String diaryId;
	YunDiaryFeed diaryFeed;

	DefaultDialog confirmDialog;
	String fullDate;

	/**
	 * Counts pictures already resolved to remote addresses, and is compared against
	 * selectedPics.size().
	 */
	int uploadedCount = 0;

	ArrayList<String> selectedPics = new ArrayList<String>();

	@Override
	protected void initView() {
		// initViews must run before initTitleViews. It sets today's date, and initTitleViews may
		// then overwrite it with the intent date or the loaded diary.
		initViews();
		initTitleViews();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.diary_layout;
	}

	@Override
	protected void handleIntentExtras(Bundle extras) {

	}

	@Override
	protected boolean isLandscape() {
		return false;
	}

	@Override
	protected View getContentView() {
		return null;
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
	protected boolean isEventBusEnabled() {
		return false;
	}

	@Override
	protected void handleEvent(HaoEvent event) {

	}

	/**
	 * Remote picture addresses collected for the save request, sent as JSON under "result_imgs".
	 */
	List<String> uploadedImages = new ArrayList<String>();

	private void initTitleViews() {
		Intent intent = getIntent();
		if (intent != null) {
			diaryId = intent.getStringExtra(EXTRA_DIARY_ID);
			diaryDate = intent.getStringExtra(EXTRA_DIARY_DATE);
			if (!TextUtils.isEmpty(diaryId)) {
				loadDiaryDetail();
			} else {
				if (!TextUtils.isEmpty(diaryDate)) {
					setSelectedDate(diaryDate);
				}
			}
		}
	}

	private String year, month, day, weekdayText;
	private String[] chineseNumbers = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	private String yearMonth;

	/**
	 * Uses a GMT+8 calendar and leaves month and day unpadded. For example, month 3, day 5 sets
	 * fullDate to year-3-5 and returns "3月5日".
	 */
	private String initToday() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		year = String.valueOf(calendar.get(Calendar.YEAR));
		month = String.valueOf((calendar.get(Calendar.MONTH) + 1));
		day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		// Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday). convertWeekdayNumber then turns it
		// into a character.
		weekdayText = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		convertWeekdayNumber(weekdayText);
		fullDate = year + "-" + month + "-" + day;
		selectedDate = year + "-" + month + "-" + day;
		return month + "月" + day + "日";
	}

	/**
	 * Rewrites the field weekdayText in place from its numeric value; the argument is not read. 1
	 * becomes 天, and 2 to 7 become 一 to 六.
	 */
	private void convertWeekdayNumber(String weekdayString) {
		if ("1".equals(weekdayText)) {
			weekdayText = "天";
		} else if ("2".equals(weekdayText)) {
			weekdayText = "一";
		} else if ("3".equals(weekdayText)) {
			weekdayText = "二";
		} else if ("4".equals(weekdayText)) {
			weekdayText = "三";
		} else if ("5".equals(weekdayText)) {
			weekdayText = "四";
		} else if ("6".equals(weekdayText)) {
			weekdayText = "五";
		} else if ("7".equals(weekdayText)) {
			weekdayText = "六";
		}
	}

	private void parseDateWeekday(String dateString) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		try {
			// On a parse failure, the calendar keeps the current time, so the weekday of today is
			// used.
			calendar.setTime(df.parse(dateString));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int i = calendar.get(Calendar.DAY_OF_WEEK);
		switch (i) {
		case 1:
			weekdayText = "天";
			break;
		case 2:
			weekdayText = "一";
			break;
		case 3:
			weekdayText = "二";
			break;
		case 4:
			weekdayText = "三";
			break;
		case 5:
			weekdayText = "四";
			break;
		case 6:
			weekdayText = "五";
			break;
		case 7:
			weekdayText = "六";
			break;
		}
	}

	private void initViews() {
		hideTitleBar();
		findViewById(R.id.diary_btn_layout).setOnClickListener(this);
		findViewById(R.id.diary_right_btn2).setOnClickListener(this);

		solarDayText = (TextView) findViewById(R.id.days_sun);
		weekText = (TextView) findViewById(R.id.days_week);
		lunarText = (TextView) findViewById(R.id.days_farmer);

		contentEdit = (EditText) findViewById(R.id.diary_content);
		hintImage = (ImageView) findViewById(R.id.text_hint);

		picLayout = (LinearLayout) findViewById(R.id.addpic_layout);
		addPicLayout = new AddPicLayout(this, new ArrayList<String>(), new ArrayList<String>());
		picLayout.addView(addPicLayout);

		addPicLayout.setAlertString("添加照片   ");

		String date = initToday();
		if (!TextUtils.isEmpty(date)) {
			solarDayText.setText(date);
			if (!TextUtils.isEmpty(weekdayText)) {
				weekText.setText("星期" + weekdayText);
			}
		}
		updateLunarDate();

		contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					hintImage.setVisibility(View.GONE);
				} else {
					hintImage.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Builds the lunar month and day from solarToLunar, using index 1 as the month and index 2 as
	 * the day. If the conversion throws, the array stays all zeros and both parts come out empty.
	 */
	private void updateLunarDate() {
		int[] dateTimes = new int[4];
		try {
			dateTimes = LunarCalendarUtils.solarToLunar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
		} catch (Exception e) {
		}
		String monthString = "";
		String dayString = "";
		String dateString = "";

		if (dateTimes != null && dateTimes.length >= 2) {
			try {
				char[] monthstr = ("" + dateTimes[1]).toCharArray();
				// One digit maps directly. Two digits give "十" plus the second digit, so 11
				// becomes 十一, and 10 becomes just 十 because 0 maps to "".
				if (monthstr.length == 1) {
					monthString = toChineseNumber(Integer.parseInt("" + monthstr[0]));
				} else {
					monthString = "十" + toChineseNumber(Integer.parseInt("" + monthstr[1]));
				}
				char[] daystr = ("" + dateTimes[2]).toCharArray();
				if (daystr.length == 1) {
					dayString = toChineseNumber(Integer.parseInt("" + daystr[0]));
				} else {
					// A two-digit day with a first digit above 1 gets a tens prefix: 23 becomes
					// 二十三 and 30 becomes 三十. A day from 10 to 19 gives 15 becomes 十五.
					if (Integer.parseInt("" + daystr[0]) > 1) {
						dayString = toChineseNumber(Integer.parseInt("" + daystr[0])) + "十"
								+ toChineseNumber(Integer.parseInt("" + daystr[1]));
					} else {
						dayString = "十" + toChineseNumber(Integer.parseInt("" + daystr[1]));
					}
				}
			} catch (Exception e) {
			}

			dateString = "农历" + monthString + "月" + dayString + "日";
		}
		lunarText.setText(dateString);
	}

	/**
	 * Valid for 1 to 10. Zero or a negative number yields an empty string.
	 */
	private String toChineseNumber(int x) {
		if (x > 0) {
			return chineseNumbers[x - 1];
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// Only a new entry with typed text asks for confirmation. An existing entry (diaryId set)
		// or an empty text exits directly.
		if (id == R.id.diary_btn_layout) {
			if (contentEdit.getText().toString().length() > 0 && TextUtils.isEmpty(diaryId)) {
				confirmExit();
			} else {
				finish();
			}
		} else if (id == R.id.diary_right_btn2) {
			if (TextUtils.isEmpty(contentEdit.getText().toString())) {
				ToastUtil.showToast(this, "什么都还没有写呢~");
				return;
			}
			if (!AppUtils.isEnabled(this)) {
				AppUtils.showToast(this, getResources().getString(R.string.no_net_connet));
			} else {
				// Loading is shown here and again in uploadImagesThenSave. It is hidden in the
				// request callbacks of saveDiary.
				showLoading();

				if (addPicLayout != null) {
					// Local paths and remote addresses are mixed in this list; onPathsResolved
					// separates them.
					selectedPics = addPicLayout.getPics();
					if (!CommonUtils.isEmpty(selectedPics)) {
						uploadImagesThenSave();
					} else {
						saveDiary();
					}
				} else {
					saveDiary();
				}
			}
		}
	}

	/**
	 * Copies the loaded entry into the views. The server date, when present, replaces the today
	 * date set by initViews.
	 */
	final void fillDiaryData() {
		if (diaryFeed == null || diaryFeed.data == null) {
			return;
		}

		MyDiaryListBean diaryBean = diaryFeed.data;
		contentEdit.setText(diaryBean.opt_info);
		ArrayList<String> images = new ArrayList<String>();
		if (!(diaryBean.result_imgs == null || diaryBean.result_imgs.length <= 0)) {
			try {
				for (int i = 0; i < diaryBean.result_imgs.length; i++) {
					images.add(diaryBean.result_imgs[i]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(diaryBean.opt_date)) {
			setSelectedDate(diaryBean.opt_date);
		}
		if (!CommonUtils.isEmpty(images)) {
			addPicLayout.setPicPath(images);
		}
		return;
	}

	private String selectedDate;

	/**
	 * A padded value such as "05" stays padded, so year-05-03 shows "05月03日". Its weekday comes
	 * from parseDateWeekday.
	 */
	private void setSelectedDate(String dateString) {
		parseDateWeekday(dateString);
		String[] splits = dateString.split("-");
		year = splits[0];
		month = splits[1];
		day = splits[2];
		yearMonth = year + "-" + month;

		fullDate = year + "-" + month + "-" + day;
		selectedDate = year + "-" + month + "-" + day;

		solarDayText.setText(month + "月" + day + "日");
		if (!TextUtils.isEmpty(weekdayText)) {
			weekText.setText("星期" + weekdayText);
		}
		updateLunarDate();
	}

	/**
	 * Fetches one entry by id with the stored access token. On success, it fills the views via
	 * fillDiaryData.
	 */
	private void loadDiaryDetail() {
		if (!AppUtils.isEnabled(this)) {
			AppUtils.showToast(this, getResources().getString(R.string.no_net_connet));
			return;
		}
		showLoading();
		Map<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("accesstoken", UserPrefs.getStringPref(this, "user_accesstoken", ""));
		keyValues.put("_id", diaryId);
		FeedRequest.fetchFeed(YunDiaryFeed.class, this, FeedRequest.buildUrl("api/new/bingli/opt_detail"), keyValues,
				new RequestListener<YunDiaryFeed>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onFailure(int errorCode, String message) {
						AppUtils.showToast(YunDiaryAtivity.this, "网络异常，请检查网络连接");
						hideLoading();
					}

					@Override
					public void onComplete(YunDiaryFeed feed) {
						diaryFeed = feed;
						fillDiaryData();
						hideLoading();
					}
				});
	}

	/**
	 * Sends the entry to opt_update. Including "_id" makes it target the existing entry, while
	 * leaving it out is used for a new one.
	 */
	final void saveDiary() {
		if (!AppUtils.isEnabled(this)) {
			AppUtils.showToast(this, getResources().getString(R.string.no_net_connet));
			return;
		}
		Map<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("accesstoken", UserPrefs.getStringPref(this, "user_accesstoken", ""));
		if (!TextUtils.isEmpty(diaryId)) {
			keyValues.put("_id", diaryId);
		}
		keyValues.put("opt_name", "孕期日记");
		if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
			keyValues.put("opt_info", contentEdit.getText().toString());
		}
		if (!TextUtils.isEmpty(fullDate)) {
			// Zero-pads single-digit parts, so month "3" and day "5" become year-03-05. The fields
			// stay padded afterwards, and saveDayRecord uses the padded yearMonth.
			if (Integer.parseInt(month) < 10 && month.length() == 1) {
				month = "0" + month;
			}
			if (Integer.parseInt(day) < 10 && day.length() == 1) {
				day = "0" + day;
			}
			fullDate = year + "-" + month + "-" + day;
			yearMonth = year + "-" + month;
			keyValues.put("opt_date", fullDate);
		}
		keyValues.put("opt_type", "note");
		if (!CommonUtils.isEmpty(uploadedImages)) {
			try {
				keyValues.put("result_imgs", JsonUtils.toJson2(uploadedImages));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		FeedRequest.fetchFeed(BcBackFeed.class, this, FeedRequest.buildUrl("api/new/bingli/opt_update"), keyValues,
				new RequestListener<BcBackFeed>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(int errorCode, String message) {
						AppUtils.showToast(YunDiaryAtivity.this, "网络异常，请检查网络连接");
						hideLoading();
					}

					// The returned data is treated as the entry id and stored as the record value
					// before the screen closes.
					@Override
					public void onComplete(BcBackFeed feed) {
						if (feed != null && feed.getData() != null) {
							saveDayRecord(fullDate, feed.getData());
						}
						hideLoading();
						finish();
					}
				});
	}

	/**
	 * Keeps the local type-20 record for a date in step with the server id. An existing record
	 * gets a new record id and an empty server id. Without one, a new record is inserted with the
	 * date, month key and user id. All type-20 records for the date are then uploaded when a
	 * network is available.
	 */
	void saveDayRecord(String selecDate, String id) {
		List<DayRecord> diaryRecords = DayRecordManager.queryByDateAndType(this, selecDate, 20);
		if (!CommonUtils.isEmpty(diaryRecords)) {
			// 本地已有日记记录，更换record_Id，更新记录数据
			DayRecord diaryRecord = diaryRecords.get(0);
			diaryRecord.setVal(id);
			diaryRecord.setRecord_id(DayRecordManager.buildUniqueKey(this, "riji"));
			diaryRecord.setType(20);
			diaryRecord.setServer_id("");

			DayRecordManager.updateRecord(this, diaryRecord);
		} else {
			DayRecord noteRecord = new DayRecord();
			noteRecord.setRecord_id(DayRecordManager.buildUniqueKey(this, "riji"));
			noteRecord.setRecord_date(selecDate);
			noteRecord.setVal(id);
			noteRecord.setType(20);
			noteRecord.setYear_mouth(yearMonth);
			noteRecord.setUser_id(UserPrefs.getStringPref(this, "user_id", ""));
			DayRecordManager.insertRecord(this, noteRecord);
		}

		if (AppUtils.isEnabled(this)) {
			List<DayRecord> noteRecordList = DayRecordManager.queryByDateAndType(this, selecDate, 20);
			if (!CommonUtils.isEmpty(noteRecordList)) {
				RecordSyncManager.uploadRecords(this, noteRecordList);
			}
		}

	}

	/**
	 * Counters are reset so that a repeated save starts from zero. The resolving loop runs off the
	 * main thread.
	 */
	private void uploadImagesThenSave() {
		showLoading();
		uploadedCount = 0;
		uploadedImages.clear();
		new Thread(new Runnable() {
			public void run() {
				onPathsResolved(YunDiaryAtivity.this, selectedPics);
			}
		}).start();
	}

	/**
	 * Addresses containing "http" are counted directly. When the count reaches
	 * selectedPics.size(), saveDiary runs from this background thread. For example, two remote
	 * pictures trigger the save on the second. Local files are read to bytes and uploaded, and
	 * this loop does not count them.
	 */
	public void onPathsResolved(Context context, List<String> uploadPaths) {
		for (String path : uploadPaths) {
			if (!path.contains("http")) {
				byte[] uploadBmp = CommonUtils.readFileBytes(path);
				uploadImage(uploadBmp, path);
			} else {
				uploadedImages.add(path);
				uploadedCount++;
				if (uploadedCount == selectedPics.size()) {
					saveDiary();
					break;
				}
				continue;
			}
		}
	}

	/**
	 * Always returns an empty string. The upload result is delivered to the VoiceResultListener
	 * given here.
	 */
	public String uploadImage(byte[] image, String path) {
		ImageUploader imageUploader = ImageUploader.getInstance(getApplicationContext());
		imageUploader.uploadBytesAsync(image, new VoiceResultListener(this));
		return "";
	}

	/**
	 * Request code 0 reads "select_pic_path", the key ShowWebImageActivity returns. Code 2 adds
	 * the camera file held in AddPicLayout.takePhotoFile, and code 3 reads "SELECTED_PHOTOS".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				if (data != null) {
					ArrayList<String> returnPaths = data.getStringArrayListExtra("select_pic_path");
					addPicLayout.addPics(returnPaths);
				}
				break;
			case 2:
				try {
					if (AddPicLayout.takePhotoFile != null)
						addPicLayout.addPic(AddPicLayout.takePhotoFile.getAbsolutePath());
				} catch (Exception e) {
				}
				break;
			case 3:
				if (data != null) {
					ArrayList<String> returnPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
					if (!CommonUtils.isEmpty(returnPaths)) {
						addPicLayout.addPics(returnPaths);
					}
				}
				break;
			}
		}
	}

	private void confirmExit() {
		confirmDialog = new YunDiaryDialog(this, this);
		confirmDialog.setDateTitle("你有未保存的日记确定返回吗？");
		confirmDialog.setConfirmText("确定");
		confirmDialog.setCancelText("取消");
		confirmDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Follows the same rule as the back button in onClick. Other cases fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (contentEdit.getText().toString().length() > 0 && TextUtils.isEmpty(diaryId)) {
				confirmExit();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
