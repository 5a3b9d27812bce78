/*
 * Shows the test-paper records for one cycle, and lets the user step between cycles, toggle the
 * adapter's fanse display and add a new paper photo. initView calls initViews, which reads the
 * intent extras and wires the clicks. onResume then calls refreshPeriod, which looks up the
 * cycle's date range, updates the labels and calls fetchRecords. PaperRecordFeedCallback receives
 * the response, and updateRecordList refills recordList. The adapter holds that same list, so
 * every change is followed by notifyDataSetChanged.
 */
package com.alvolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvolix.AppConstants;
import com.alvolix.R;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.PaperRecordBean;
import com.alvolix.mode.PaperRecordFeed;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.ui.adapter.PaperRecordAdpter;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.MenstCycleUtil;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.DefaultDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaperRecordActivity extends BaseTitleActivity implements View.OnClickListener {
	public static final String PAPER_PIC_INFO = "paper_pic_info";
	public static final String PAPER_IS_FANSE = "paper_is_fanse";
	public static final String ADD_SHIZHI_FROM_FLAG = "add_shizhi_from_flag";
	public static final String PAPER_TYPE_EDIT = "paper_type_edit";
	public static final String PAPER_TYPE_DELETE = "paper_type_delete";
	public static final String CLICK_DATE = "click_date";

	/**
	 * onActivityResult matches this code; with RESULT_OK the returned intent must carry a
	 * PaperRecordBean under PAPER_PIC_INFO.
	 */
	public static final int REQUEST_CODE_ADD_PAPER = 12369;

	private ListView listView;
	private LinearLayout leftButtonLayout;

	private LinearLayout emptyLayout;
	private TextView emptyTitleText, emptyContentText, fanseButton, titleText, periodText;
	private TextView prevPeriodText, nextPeriodText;
	private LinearLayout takePicLayout;
	private PaperRecordAdpter adapter;
	/**
	 * A value of 1 selects the first title and record type "10"; any other value, including the
	 * default 0, selects the second title and type "8".
	 */
	int addFromFlag = 0;
	String clickDate = "";
	List<PaperRecordBean> recordList = new ArrayList<PaperRecordBean>();
	boolean isFanse = false;
	PaperRecordFeed feed;

	// dialog for choosing how to add a test paper photo
	DefaultDialog dialog;
	Activity activity;

	/**
	 * Cycle offset passed to MenstCycleUtil; the next button never raises it above 0, while the
	 * previous button lowers it without limit.
	 */
	private int periodIndex = 0;
	private boolean firstLoad = true;
	private boolean nextPeriodEnabled = false;
	private String[] periodRange;

	@Override
	protected int getLayoutId() {
		return R.layout.paper_record_layout;
	}

	@Override
	protected void initView() {
		hideTitleBar();
		activity = this;
		// onResume refreshes only while this shared static still holds 1.
		AppConstants.currentIndex = 1;
		initViews();
	}

	@Override
	protected boolean isKeepScreenOn() {
		return false;
	}

	@Override
	protected boolean isEventBusEnabled() {
		return false;
	}

	@Override
	protected boolean isLandscape() {
		return false;
	}

	@Override
	protected boolean isStatusBarTinted() {
		return false;
	}

	@Override
	protected void handleIntentExtras(Bundle extras) {
	}

	@Override
	protected View getContentView() {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume reloads the cycle range and the records when the screen
		// returns to the foreground.
		if (AppConstants.currentIndex == 1) {
			refreshPeriod();
		}

	}

	private void initViews() {
		findViews();
		addFromFlag = getIntent().getIntExtra(ADD_SHIZHI_FROM_FLAG, 0);
		clickDate = getIntent().getStringExtra(CLICK_DATE);
		prevPeriodText.setOnClickListener(this);
		nextPeriodText.setOnClickListener(this);

		leftButtonLayout.setOnClickListener(this);
		fanseButton.setOnClickListener(this);
		takePicLayout.setOnClickListener(this);

		// The adapter receives the same recordList instance, so updateRecordList and
		// onActivityResult change the display by changing this list in place.
		adapter = new PaperRecordAdpter(this, recordList, isFanse);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PaperRecordItemClickListener(this));

		emptyLayout.setVisibility(View.GONE);
		if (addFromFlag == 1) {
			titleText.setText("早早孕试纸");
			periodText.setVisibility(View.VISIBLE);
			emptyTitleText.setText("本周期没有录入过试纸");
			emptyContentText.setText("建议在同一环境下拍摄，并在测试完5～20min录入～");
		} else {
			titleText.setText("排卵试纸");
			periodText.setVisibility(View.VISIBLE);
			emptyTitleText.setText("本周期没有录入过试纸");
			emptyContentText.setText("建议在同一环境下拍摄，并在测试完5～20min录入～");
		}

		// A null or empty clickDate leaves periodIndex at 0. Otherwise the clicked date picks the
		// starting cycle.
		if (!TextUtils.isEmpty(clickDate)) {
			periodIndex = MenstCycleUtil.getCycleNumber(activity, clickDate);
		}
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.lv_Main);
		leftButtonLayout = (LinearLayout) findViewById(R.id.left_btn_layout);
		emptyTitleText = (TextView) findViewById(R.id.nothing_alerttitle_text);
		emptyContentText = (TextView) findViewById(R.id.nothing_alertcontent_text);
		emptyLayout = (LinearLayout) findViewById(R.id.nothing_alert_layout);
		fanseButton = (TextView) findViewById(R.id.fanse_right_btn2);
		titleText = (TextView) findViewById(R.id.title);
		periodText = (TextView) findViewById(R.id.period_text);

		prevPeriodText = (TextView) findViewById(R.id.pre_menstperiod_text);
		takePicLayout = (LinearLayout) findViewById(R.id.tack_pic_image_layout);
		nextPeriodText = (TextView) findViewById(R.id.next_menstperiod_text);
	}

	private void refreshPeriod() {
		periodRange = MenstCycleUtil.getCycleRange(this, periodIndex);

		// The range must hold a start and an end; otherwise no request is made and the list keeps
		// its previous content.
		if (periodRange != null && periodRange.length >= 2) {
			periodText.setText("周期 " + periodRange[0] + " 到 " + periodRange[1]);

			// The next button looks active only for past cycles; at index 0 it gets the gray
			// color.
			if (periodIndex < 0) {
				nextPeriodEnabled = true;
				nextPeriodText.setTextColor(getResources().getColor(R.color.cal_font_b));
			} else {
				nextPeriodText.setTextColor(getResources().getColor(R.color.font_light_line_gray));
			}

			fetchRecords();
		}
	}

	private void fetchRecords() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accesstoken", UserPrefs.getStringPref(this, "user_accesstoken", ""));
		params.put("start", periodRange[0]);
		// The query runs from the first day of the cycle to the day after its last day, not to the
		// last day itself.
		params.put("end", MenstCycleUtil.getNextDay(periodRange[1]));
		// The t value follows addFromFlag: 10 when it is 1, 8 otherwise.
		if (addFromFlag == 1) {
			params.put("t", "10");
		} else {
			params.put("t", "8");
		}

		String url = FeedRequest.buildUrl("api/new/user_action/daily_record_list");
		FeedRequest.fetchFeed(PaperRecordFeed.class, activity, url, params, new PaperRecordFeedCallback(this));
	}

	/**
	 * Called once a response has been stored in feed. A null feed or empty data clears the list
	 * and shows the empty layout.
	 */
	final void updateRecordList() {
		recordList.clear();
		if (feed != null && !CommonUtils.isEmpty(feed.data)) {
			recordList.addAll(feed.data);
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.left_btn_layout) {
			finish();
		} else if (vId == R.id.tack_pic_image_layout) {
			// The dialog stays open after a choice; its two buttons offer the camera or the photo
			// album as the source.
			dialog = new PaperRecordSourceDialog(this, this);
			dialog.setDateTitle("请选择试纸录入的途径");
			dialog.setConfirmText("摄像头拍照");
			dialog.setCancelText("从相册中选取");
			dialog.setKeepOpen(true);
			dialog.show();
		} else if (vId == R.id.fanse_right_btn2) {
			// Flips isFanse, restyles the button to match, and tells the adapter to redraw every
			// row in the new mode.
			if (isFanse) {
				isFanse = false;
				fanseButton.setBackgroundResource(R.drawable.pink_solid_radius15_bg_normal);
				fanseButton.setTextColor(getResources().getColor(R.color.pink));
			} else {
				isFanse = true;
				fanseButton.setBackgroundResource(R.drawable.pink_solid_radius15_bg_pressed);
				fanseButton.setTextColor(getResources().getColor(R.color.white));
			}
			adapter.setIs_fanse(isFanse);
			adapter.notifyDataSetChanged();
		} else if (vId == R.id.pre_menstperiod_text) {
			periodIndex--;
			refreshPeriod();
		} else if (vId == R.id.next_menstperiod_text) {
			// Steps forward only from a past cycle. For example, -1 becomes 0 and reloads, while a
			// press at 0 does nothing.
			if (periodIndex < 0) {
				periodIndex++;
				refreshPeriod();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			case REQUEST_CODE_ADD_PAPER:

				// The new record is appended to the shown list without a new request. The empty
				// layout is hidden because the list now has at least one entry.
				PaperRecordBean wsBean = (PaperRecordBean) data.getParcelableExtra(PAPER_PIC_INFO);
				recordList.add(wsBean);
				emptyLayout.setVisibility(View.GONE);

				adapter.setIs_fanse(isFanse);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void handleEvent(HaoEvent anEvent) {
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
