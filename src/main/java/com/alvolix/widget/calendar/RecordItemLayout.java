/*
 * Shows one kind of daily record as a clickable row and writes edits for it to the local store.
 * setData stores the DayRecord and the RecordCallback, inflates the row and fills its icon, title
 * and text by record type; the child views are null until it runs, so fillData, insertOrChageData
 * and clearDBData depend on it. selectTiwen and showSelect open dialogs that are given this
 * layout, and insertOrChageData and clearDBData write or remove rows for the callback's date and
 * the given type, refresh the text, call onDataChanged and, after a write, upload when a network
 * is available.
 */
package com.alvolix.widget.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.DayRecord;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.RecordSyncManager;
import com.alvolix.widget.DefaultDialog;
import com.alvolix.widget.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class RecordItemLayout extends LinearLayout {
	

	private ImageView day_add_item_icon;
	private TextView day_add_item_title;
	private TextView day_add_item_content;
	private ImageView right_img;
	DayRecord dayAddItemBean;
	RecordCallback jilvCallBack;
	Context context;
	public static final int TONGFANG = 7;
	String[] color = new String[] { "暗红", "鲜红", "淡红" };
	
	
	String[] tongjin = new String[] { "不痛", "轻", "中", "重" };
	
	String[] blood = new String[] { "不凝血", "少量血块", "较多血块" };

	String[] makelove = new String[] { "无措施", "避孕套", "避孕药", "体外排精" };

	String[] yesuan = new String[] { "已服用", "未服用" };

	/**
	 * Keeps the last dialog opened by showSelect.
	 */
	WheelPickerDialog changePageDialog;
	
	public RecordItemLayout(Context context) {
		super(context);
		this.context=context;
	}
	
	public RecordItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
	
	/**
	 * Must run before fillData or the write methods, because init is what creates the child views
	 * they update; a null record leaves the row with the layout's defaults.
	 */
	public void setData(DayRecord dayAddItemBean,RecordCallback jilvCallBack){
		this.dayAddItemBean=dayAddItemBean;
		this.jilvCallBack=jilvCallBack;
		init();
	}
	
	
	/**
	 * Works in two passes: the generic block shows getVal or, when it is empty, the arrow image;
	 * the switch then sets the title and icon and may replace that text for its type. Types 4, 7,
	 * 15, 17 and 18 keep the generic text, and an unknown type changes neither title nor icon.
	 */
	public void fillData(DayRecord dayAddItemBean) {
		this.dayAddItemBean = dayAddItemBean;
		if (dayAddItemBean != null) {
			if (!TextUtils.isEmpty(dayAddItemBean.getVal())) {
				day_add_item_content.setText(dayAddItemBean.getVal());
				day_add_item_content.setVisibility(View.VISIBLE);
				right_img.setVisibility(View.GONE);
			} else {
				right_img.setVisibility(View.VISIBLE);
				day_add_item_content.setText("");
			}
			switch (dayAddItemBean.getType()) {
			case 1:
				day_add_item_title.setText("基础体温");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_new_tiwen);
				if (!TextUtils.isEmpty(dayAddItemBean.getVal())) {
					day_add_item_content.setText(dayAddItemBean.getVal()+ "℃");
					day_add_item_content.setVisibility(View.VISIBLE);
					right_img.setVisibility(View.GONE);
				} else {
					day_add_item_content.setText("");
					right_img.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				day_add_item_title.setText("白带");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_new_baidai);
				String val_id = dayAddItemBean.getVal_id();
				String content = "";
				if (!TextUtils.isEmpty(val_id)) {
					// Only the fixed val_id strings below map to a label; any other non-empty id
					// clears the text and shows the arrow, while an empty id leaves the generic
					// result from getVal.
					if (val_id.equals("043f043f09550955")) {
						content = "预测为黄体期";
					} else if (val_id.equals("cfb4cfb45efb5efb")) {
						content = "预测为排卵日";
					} else if (val_id.equals("0d010d01949d949d")) {
						content = "预测为卵泡期";
					} else if (val_id.equals("b56cb56c249f249f")) {
						content = "预测为卵泡期";
					} else if (val_id.equals("8eed8eed27702770")) {
						content = "预测为卵泡期";
					} else if (val_id.equals("ca78ca78a41ba41b")) {
						content = "预测为卵泡期";
					} else if (val_id.equals("d7eed7eec566c566")) {
						content = "预测为月经期";
					}
					if(TextUtils.isEmpty(content)){
						right_img.setVisibility(View.VISIBLE);
						day_add_item_content.setText("");
					}else{
						day_add_item_content.setText(content);
						day_add_item_content.setVisibility(View.VISIBLE);
						right_img.setVisibility(View.GONE);
					}
				} 
				break;
			case 4:
				day_add_item_title.setText("症状");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_zhenzhuang);
				break;
			case 7:
				day_add_item_title.setText("同房");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_ml);
				break;
			case 8:
				day_add_item_title.setText("排卵试纸");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_pailuan_zi);
				// Either a value or an image list counts as a record, so an entry with only images
				// still shows the recorded label.
				if(!TextUtils.isEmpty(dayAddItemBean.getVal())||!TextUtils.isEmpty(dayAddItemBean.getImgs())){
					day_add_item_content.setText("有记录");
					day_add_item_content.setVisibility(View.VISIBLE);
					right_img.setVisibility(View.GONE);
				}else{
					right_img.setVisibility(View.VISIBLE);
					day_add_item_content.setText("");
				}
				break;
			case 9:
				day_add_item_title.setText("叶酸");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_yesuan_new);
				if(!TextUtils.isEmpty(dayAddItemBean.getVal())){
					// Stored codes 1 and 0 get the two fixed labels, and any other value is shown
					// as stored.
					if(dayAddItemBean.getVal().equals("1")){
						day_add_item_content.setText("已服用");
					}else if(dayAddItemBean.getVal().equals("0")){
						day_add_item_content.setText("未服用");
					}else{
						day_add_item_content.setText(dayAddItemBean.getVal());
					}
					right_img.setVisibility(View.GONE);
				}else{
					right_img.setVisibility(View.VISIBLE);
					day_add_item_content.setText("");
				}
				break;
			case 10:
				day_add_item_title.setText("早早孕试纸");
				day_add_item_icon.setBackgroundResource(R.drawable.zaozao_shizhi);
				if(!TextUtils.isEmpty(dayAddItemBean.getVal())||!TextUtils.isEmpty(dayAddItemBean.getImgs())){
					day_add_item_content.setText("有记录");
					day_add_item_content.setVisibility(View.VISIBLE);
					right_img.setVisibility(View.GONE);
				}else{
					day_add_item_content.setText("");
					right_img.setVisibility(View.VISIBLE);
				}
				break;
			case 15:
				day_add_item_title.setText("颜色");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_color);
				break;
			case 17:
				day_add_item_title.setText("痛经");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_tongjin);
				break;
			case 18:
				day_add_item_title.setText("血块");
				day_add_item_icon.setBackgroundResource(R.drawable.ico_bloold);
				break;
			case 20:
				day_add_item_title.setText("心情随笔");
				day_add_item_icon.setBackgroundResource(R.drawable.haoyun_riji);
				// Only the presence of an entry is shown here, never its text; the content's
				// visibility comes from the generic block.
				if(!TextUtils.isEmpty(dayAddItemBean.getVal())){
					day_add_item_content.setText("有记录");
					right_img.setVisibility(View.GONE);
				}else{
					right_img.setVisibility(View.VISIBLE);
					day_add_item_content.setText("");
				}
				break;
			default:
				break;
			}
		}
	}

	private void init() {
		View view = inflate(getContext(), R.layout.new_day_add_item_layout,this);
		day_add_item_icon = (ImageView) view.findViewById(R.id.day_add_item_icon);
		day_add_item_title = (TextView) view.findViewById(R.id.day_add_item_title);
		day_add_item_content = (TextView) view.findViewById(R.id.day_add_item_content);
		right_img = (ImageView) view.findViewById(R.id.right_img);
		fillData(dayAddItemBean);
		setOnClickListener(new RecordItemClickListener(this));
	}


	/**
	 * Overwrites the current record's id with CommonUtils.md5 of the given string, so it needs a
	 * record from setData, fillData or an earlier write.
	 */
	final void setMd5(String md5string) {
		dayAddItemBean.setRecord_id(CommonUtils.md5(context,md5string, ""));
	}

	/**
	 * Splits the stored text at the dot into whole and fractional parts for the temperature
	 * dialog: 36.5 gives 36 and 5, 36.50 gives 36 and 50, and an empty or unparsable part stays 0.
	 */
	final void selectTiwen(String value,int type) {
		int intOffvalue = 0;
		int intScalevalue = 0;
		if (!TextUtils.isEmpty(value)) {
			// The dot is escaped because split takes a regular expression, where a bare dot would
			// match every character.
			String[] valueStrings = value.split("\\.");
			if (valueStrings != null && valueStrings.length > 0) {
				if (!TextUtils.isEmpty(valueStrings[0])) {
					try {
						intOffvalue = Integer.parseInt(valueStrings[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (valueStrings.length > 1 && !TextUtils.isEmpty(valueStrings[1])) {
					try {
						intScalevalue = Integer.parseInt(valueStrings[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		TemperatureInputDialog dialog = new TemperatureInputDialog(this,context,intOffvalue,intScalevalue,true,type);
		dialog.show();
	}

	public void showSelect(String[] list, String title) {
		changePageDialog=new RecordSelectDialog(this,context, title, list,true); 
		changePageDialog.show();
	}

	


	/**
	 * Does nothing without a callback, since the date comes from getRecordDate. If rows exist for
	 * that date and type, the first is reused with a new key from buildUniqueKey, the new value
	 * and an empty server_id; when there are duplicates, all rows are deleted and that one is
	 * reinserted, and a single row is updated in place. If none exist, a new row gets the type,
	 * value, key, date, year_mouth and the user_id preference, which is empty when unset.
	 */
	final void insertOrChageData(String value, int type,String record_id) {
		if (jilvCallBack != null) {
			List<DayRecord> list = DayRecordManager.queryByDateAndType(context,jilvCallBack.getRecordDate(), type);
			if (!CommonUtils.isEmpty(list)) {
				dayAddItemBean = list.get(0);
				dayAddItemBean.setRecord_id(DayRecordManager.buildUniqueKey(context, record_id));
				dayAddItemBean.setVal(value);
				dayAddItemBean.setServer_id("");
				if (list.size() > 1) {
					DayRecordManager.deleteRecords(context, list);
					DayRecordManager.insertRecord(context, dayAddItemBean);
				} else {
					DayRecordManager.updateRecord(context, dayAddItemBean);// 更新数据
				}
			} else {
				dayAddItemBean = new DayRecord();
				dayAddItemBean.setVal(value);
				dayAddItemBean.setType(type);
				dayAddItemBean.setRecord_id(DayRecordManager.buildUniqueKey(context, record_id));
				String dateStr = jilvCallBack.getRecordDate();
				String[] split = dateStr.split("-");
				// Only a date with three parts gives year_mouth, made of the first two parts
				// joined by a dash, so Y-M-D becomes Y-M; any other shape leaves it unset.
				if (split != null && split.length == 3) {
					String mothStr = split[0] + "-" + split[1];
					dayAddItemBean.setYear_mouth(mothStr);
				}
				dayAddItemBean.setRecord_date(jilvCallBack.getRecordDate());
				dayAddItemBean.setUser_id(UserPrefs.getStringPref(context, "user_id", ""));
				DayRecordManager.insertRecord(context, dayAddItemBean);// 插入数据库
			}
			// The row text mirrors fillData: type 1 gets the ℃ suffix, other types show the raw
			// value, and an empty value shows the arrow instead.
			if (type == 1) {
				if (!TextUtils.isEmpty(value)) {
					day_add_item_content.setText(value+ "℃");
					right_img.setVisibility(View.GONE);
				} else {
					day_add_item_content.setText("");
					right_img.setVisibility(View.VISIBLE);
				}
			} else {
				if (!TextUtils.isEmpty(value)) {
					day_add_item_content.setText(value);
					right_img.setVisibility(View.GONE);
				} else {
					day_add_item_content.setText("");
					right_img.setVisibility(View.VISIBLE);
				}
			}
			// Unlike fillData, this makes the content view visible even when the value is empty.
			day_add_item_content.setVisibility(View.VISIBLE);
			if (jilvCallBack != null) {
				jilvCallBack.onDataChanged();
			}
			// Writes of type 1 also open a ChartPromptDialog built around this layout.
			if(type == 1){
				DefaultDialog defaultDialog=new ChartPromptDialog(this,context);
				defaultDialog.setDateTitle("温馨提示");
				defaultDialog.setConfirmText("去看看");
				defaultDialog.setCancelText("继续填写");
				defaultDialog.setContentText("您的基础体温曲线图及分析已经更新");
				defaultDialog.show();
			}
			//如果有网络的话进行同步
			if (CommonUtils.isNetworkAvailable(context)) {
				// Queries again after the write; when duplicates still exist, all local rows for
				// the date and type are deleted and only the first is uploaded, otherwise the
				// single row is uploaded.
				List<DayRecord> prevList = DayRecordManager.queryByDateAndType(context,jilvCallBack.getRecordDate(), type);
				if (!CommonUtils.isEmpty(prevList)) {
					List<DayRecord> uploadList=new ArrayList<DayRecord>();
					uploadList.add(prevList.get(0));
					if (prevList.size() > 1) {
						DayRecordManager.deleteRecords(context, prevList);
						RecordSyncManager.uploadRecords(context, uploadList);
					} else {
						RecordSyncManager.uploadRecords(context, uploadList);
					}
				}
			}
		}
	}

	/**
	 * Removes every non-null row for the callback's date and type through removeRecord, handing it
	 * the callback, then resets the row to its empty look; nothing happens when no callback is
	 * set.
	 */
	final void clearDBData(int type) {
		if(jilvCallBack!=null){
			List<DayRecord> list = DayRecordManager.queryByDateAndType(context,jilvCallBack.getRecordDate(),type);
			if (!CommonUtils.isEmpty(list)) {
				for (int i = 0; i < list.size(); i++) {
					DayRecord dayRecord = list.get(i);
					if (dayRecord != null) {
						DayRecordManager.removeRecord(context, dayRecord, jilvCallBack);
					}
				}
			}
			day_add_item_content.setText("");
			right_img.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the text's space in the row while the arrow shows.
			day_add_item_content.setVisibility(View.INVISIBLE);
			if(jilvCallBack!=null){
				jilvCallBack.onDataChanged();
			}
		}
	}

	/**
	 * Supplied by the host: getRecordDate gives the dash-separated date used for every query and
	 * for year_mouth, and onDataChanged is called after each write or clear.
	 */
	public interface RecordCallback {
		public void onDataChanged();
		public void onSelected(boolean isshow);
		public String getRecordDate();
	}

}
