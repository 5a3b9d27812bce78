/*
 * Lets the user attach a result to a test-strip photo and save it or delete it as a daily record.
 * initTitleViews reads a PaperRecordBean and several flags from the launching intent, shows the
 * image, and fills OptionAdapter with the options for one of two strip kinds chosen by fromFlag.
 * On save, onClick takes the adapter's checked position and may first ask a yes/no question.
 * submitRecord then either posts the remote image URL to the daily_record endpoint or uploads a
 * local bitmap first. saveLocalRecord and deleteLocalRecords are package-visible helpers that
 * write or remove the matching local DayRecord rows.
 */
package com.alvolix.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calendar.DayRecord;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.R;
import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.PaperRecordBean;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.AppUtils;
import com.alvolix.util.CommonUtils;
import main.java.cn.velrenex.hybcanlendar.util.BitmapMemoryCache;
import main.java.cn.velrenex.hybcanlendar.util.DiskImageCache;
import main.java.cn.velrenex.hybcanlendar.util.ImageUploader;
import com.alvolix.util.ImageUtils;
import com.alvolix.util.TodayPrefs;
import com.alvolix.util.UserPrefs;
import com.alvolix.util.cycle.DayRecordManager;
import com.alvolix.util.cycle.RecordSyncManager;
import com.alvolix.util.request.FeedRequest;
import com.alvolix.widget.DefaultDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaperSelectActivity extends BaseTitleActivity {
    /**
     * Intent extra keys read in initTitleViews. The day extra is split on '-', and its first two
     * parts become yearMonth.
     */
    public static final String ADD_SHIZHI_DAY_KEY = "add_shizhi_day";
    public static final String PAPER_FROM_EDIT_KEY = "paper_from_edit";
    public static final String ADD_SHIZHI_FROM_FLAG_KEY = "add_shizhi_from_flag";
    TextView selectTimeText;
    Activity activity;
    DefaultDialog dialog;
    private ImageView helpIconView;
    private TextView deleteView;
    private RelativeLayout timeLayout;
    /**
     * Path or URL of the strip image from the passed record. Values containing "http" are handled
     * as remote, and anything else as a local file, which both back paths delete.
     */
    String imagePath = "";
    private ListView choiceListView;
    /**
     * One flag per option, true only at selectedIndex. The adapter reads it only when it inflates
     * a row.
     */
    private List<Boolean> checkedStates = new ArrayList<>();
    private ArrayList<String> optionTitles;
    private ArrayList<String> optionContents;
    /**
     * Index in optionTitles whose text equals recordValue, or -1 when there is no record value or
     * no title matches it.
     */
    private int selectedIndex = -1;
    /**
     * Set to the chosen option text in onClick just before the yes/no dialog is built.
     */
    String selectedValue = "";
    /**
     * A value of 1 selects the three-option strip kind with recordType 10, and any other value
     * selects the four-option kind with type 8. It also chooses the row images in getView and the
     * submit path.
     */
    int fromFlag = 0;
    private String recordId = "";
    OptionAdapter optionAdapter;
    BaseFeed result, feed;
    SimpleDraweeView paperImageView;
    private PaperRecordBean paperRecord;
    private int fromEdit = 0;
    /**
     * Day string from the intent, or today's date when the extra is empty. It is the date key for
     * local DayRecord queries in saveLocalRecord.
     */
    String recordDay = "";
    private Bitmap selectedBitmap;
    private BitmapMemoryCache imageCache;
    private DiskImageCache imageLoader;
    /**
     * From the extra "paper_is_fanse". When true, the shown bitmap goes through
     * ImageUtils.invertColors, and remote loads use a different callback.
     */
    private boolean isFanse = false;
    String imageUrl = "";
    /**
     * Starts as the record's sj_date, falls back to the current timestamp when that is 0, and is
     * replaced by recordTimestamp when a day extra is given.
     */
    long recordDate = 0;
    private String recordValue = "";
    private int recordType = -1;
    /**
     * Stays 0 unless the day extra is present. It is then derived from that day in seconds.
     */
    private long recordTimestamp = 0;
    /**
     * First two '-'-separated parts of recordDay, so a day "Y-M-D" gives "Y-M". It is stored on
     * newly inserted records.
     */
    private String yearMonth = "";

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void handleIntentExtras(Bundle extras) {

    }

    @Override
    protected void handleEvent(HaoEvent event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.paper_select_layout;
    }

    @Override
    protected void initView() {
        activity = this;
        // Both caches are fetched before initTitleViews, because the image lookup there uses them.
        imageCache = BitmapMemoryCache.getInstance(activity);
        imageLoader = DiskImageCache.getInstance();
        initTitleViews();
    }

    private void initTitleViews() {
        setTitle("");
        setRightText("保存");
        timeLayout = (RelativeLayout) findViewById(R.id.selete_paper_time_layout);
        timeLayout.setOnClickListener(this);
        selectTimeText = (TextView) findViewById(R.id.selete_paper_time);
        deleteView = (TextView) findViewById(R.id.delete_paper);
        deleteView.setOnClickListener(this);
        View leftLayout = findViewById(R.id.right_btn2);
        leftLayout.setOnClickListener(this);
        paperImageView = (SimpleDraweeView) findViewById(R.id.paper_imggeview);
        // Null when no record is passed in. imagePath, recordId and recordValue then keep their
        // empty defaults, and recordDate stays 0 until the fallback below.
        paperRecord = (PaperRecordBean) getIntent().getParcelableExtra("paper_pic_info");

        if (paperRecord != null) {
            imagePath = paperRecord.imgs;
            recordId = paperRecord._id;
            recordDate = paperRecord.sj_date;
            recordValue = paperRecord.val;
        }
        isFanse = getIntent().getBooleanExtra("paper_is_fanse", false);
        fromEdit = getIntent().getIntExtra(PAPER_FROM_EDIT_KEY, 0);
        fromFlag = getIntent().getIntExtra(ADD_SHIZHI_FROM_FLAG_KEY, 0);
        // A missing or zero sj_date falls back to now, so the time label always shows a value.
        if(recordDate == 0){
            recordDate = CommonUtils.getCurrentTimestamp();
        }
        // The delete action is offered only when the screen is opened for editing (any non-zero
        // extra).
        if (fromEdit != 0) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        selectTimeText.setText(CommonUtils.formatTimestamp(recordDate));
        recordDay = getIntent().getStringExtra(ADD_SHIZHI_DAY_KEY);
        if(TextUtils.isEmpty(recordDay)){
            recordDay = CommonUtils.getTodayDate();
        }else{
            // seconds, shifted by 8 hours
            recordTimestamp = CommonUtils.parseDayToMillis(recordDay)/1000 + 28800;
        }
        // For "Y-M-D" this gives ["Y","M","D"], so yearMonth becomes "Y-M". The day string needs
        // at least one '-' for index 1 to exist.
        String[] dateInfo = recordDay.split("-");
        if(dateInfo != null && dateInfo.length > 0){
            yearMonth = dateInfo[0] + "-" + dateInfo[1];
        }
        // A day passed in the intent takes priority over the record's own sj_date, for both the
        // label and recordDate.
        if(recordTimestamp != 0){
            selectTimeText.setText(CommonUtils.formatTimestamp(recordTimestamp));
            recordDate = recordTimestamp;
        }
        // Keeps the contains("http") checks and the cache lookups below from ever seeing null.
        if(imagePath == null){
            imagePath = "";
        }
        imageUrl = imagePath;
        // Memory cache first, and a hit is shown directly. On a miss, remote URLs are loaded
        // through ImageUtils.loadWithCache while the drawee view is also given the URI. Local
        // paths are decoded and cached.
        Bitmap imageBm = imageCache.get(imagePath);
        if (imageBm == null) {
            if(imagePath.contains("http")){
                if(isFanse){
                    ImageUtils.loadWithCache(activity, imageCache, imageLoader, imagePath, new PaperSelectBitmapCallback(this));
                }else {
                    ImageUtils.loadWithCache(activity, imageCache, imageLoader, imagePath, new PaperSelectImageCallback(this));
                }
                paperImageView.setImageURI(Uri.parse(imagePath));
            }else {
                Bitmap bm = CommonUtils.decodeBitmap(this, imagePath);
                if (bm != null) {
                    // Only a successful local decode sets selectedBitmap, which submitRecord needs
                    // before it can upload a local image.
                    selectedBitmap = bm;
                    if(isFanse){
                        paperImageView.setImageBitmap(ImageUtils.invertColors(bm));
                    }else{
                        paperImageView.setImageBitmap(bm);
                    }
                    imageCache.put(imagePath, bm);
                }
            }
        }else {
            if(isFanse){
                paperImageView.setImageBitmap(ImageUtils.invertColors(imageBm));
            }else {
                paperImageView.setImageBitmap(imageBm);
            }
        }

        fromFlag = getIntent().getIntExtra(ADD_SHIZHI_FROM_FLAG_KEY, 0);
        // Titles and contents are parallel lists, because getView shows optionContents at the same
        // position as each title. Both lists must keep the same length and order, and the image
        // switch in getView assumes these exact positions.
        if (fromFlag == 1) {
            // 早早孕试纸
            setTitle("早早孕试纸");
            recordType = 10;
            optionTitles = new ArrayList<>();
            optionTitles.add("阳性");
            optionTitles.add("阴性");
            optionTitles.add("无效");
            optionContents = new ArrayList<>();
            optionContents.add("恭喜您怀孕了");
            optionContents.add("继续加油");
            optionContents.add("有点小问题,再试试");
        } else {
            // 排卵试纸
            setTitle("排卵试纸");
            recordType = 8;
            optionTitles = new ArrayList<>();
            optionTitles.add("强阳");
            optionTitles.add("阳性");
            optionTitles.add("阴性");
            optionTitles.add("无效");
            optionContents = new ArrayList<>();
            optionContents.add("将在24-48小时内排卵");
            optionContents.add("处于排卵期,马上就是排卵日");
            optionContents.add("持续测试,不要错过强阳哦");
            optionContents.add("有点小问题,再试试");
        }
        // Pre-selects the option whose title equals the saved value. The first match wins, and no
        // match leaves selectedIndex at -1.
        for (int i = 0; i < optionTitles.size(); i++) {
            if (optionTitles.get(i).equals(recordValue)) {
                selectedIndex = i;
                break;
            }
        }
        // Builds exactly one flag per option, so the adapter's checkedStates.get(position) stays
        // in range.
        for (int i = 0; i < optionTitles.size(); i++) {
            if (i != selectedIndex) {
                checkedStates.add(false);
            } else {
                checkedStates.add(true);
            }
        }
        helpIconView = (ImageView) findViewById(R.id.help_icon_image);
        helpIconView.setOnClickListener(new PaperSelectHelpClickListener(this));

        choiceListView = (ListView) findViewById(R.id.choice_listView);
        optionAdapter = new OptionAdapter(this, optionTitles, checkedStates);
        // Once rows are bound, only the adapter's checkedPosition decides which box appears
        // checked.
        if (selectedIndex != -1) {
            optionAdapter.setCheckedPosition(selectedIndex);
        }
        choiceListView.setAdapter(optionAdapter);
        choiceListView.setOnItemClickListener(new PaperSelectTabClickListener(this));
    }

    /**
     * Child views of one list row, kept in the row's tag so that a recycled row skips
     * findViewById.
     */
    static class OptionViewHolder {
        CheckBox checkBox;
        TextView titleText;
        TextView contentText;
        ImageView image1, image2;
    }

    /**
     * Single-choice adapter over optionTitles. The selection is held in checkedPosition, set
     * through setCheckedPosition and read back by onClick on save. It also reads the outer
     * optionContents and fromFlag.
     */
    class OptionAdapter extends BaseAdapter {

        private Context context;

        List<String> titles = new ArrayList<>();
        List<CheckBox> checkBoxes = new ArrayList<>();
        List<Boolean> checkedStates;
        private int checkedPosition = -1;

        public OptionAdapter(Context context, List<String> titles, List<Boolean> checkState) {
            this.context = context;
            this.titles = titles;
            this.checkedStates = checkState;
        }

        /**
         * Only stores the index and does not refresh the list. Visible rows show the new check
         * only after the list is redrawn.
         */
        public void setCheckedPosition(int selectedPosition) {
            this.checkedPosition = selectedPosition;
        }

        public int getCheckedPosition() {
            return this.checkedPosition;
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
            OptionViewHolder viewHolder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.shizhi_list_item, null);
                viewHolder = new OptionViewHolder();
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                // Initial state from checkedStates. The checkedPosition check below always
                // overrides it.
                viewHolder.checkBox.setChecked(checkedStates.get(position));
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
                viewHolder.titleText.setText(titles.get(position));
                viewHolder.contentText = (TextView) convertView.findViewById(R.id.title_content);
                viewHolder.contentText.setText(optionContents.get(position));
                viewHolder.image1 = (ImageView) convertView.findViewById(R.id.item_imageview);
                viewHolder.image2 = (ImageView) convertView.findViewById(R.id.item_imageview2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (OptionViewHolder) convertView.getTag();
            }
            // Applied on every bind, so a recycled row never keeps the check from the position it
            // showed before.
            if (checkedPosition == position) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            // Each position shows one or two sample images. image2 is hidden for single-image rows
            // and made visible again otherwise, because a recycled row may arrive with it hidden.
            if (fromFlag == 1) {
                // 早早孕
                switch (position) {
                    case 0:
                        viewHolder.image1.setImageResource(R.drawable.shizhi_yang);
                        viewHolder.image2.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.image1.setImageResource(R.drawable.shizhi_ruoyang);
                        viewHolder.image2.setImageResource(R.drawable.shizhi_yin);
                        viewHolder.image2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        viewHolder.image1.setImageResource(R.drawable.shizhi_wuxiao1);
                        viewHolder.image2.setImageResource(R.drawable.shizhi_wuxiao2);
                        viewHolder.image2.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                // 排卵
                switch (position) {
                    case 0:
                        viewHolder.image1.setImageResource(R.drawable.shizhi_qiangyang);
                        viewHolder.image2.setVisibility(View.GONE);
                        break;
                    case 1:
                        viewHolder.image1.setImageResource(R.drawable.shizhi_yang);
                        viewHolder.image2.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewHolder.image1.setImageResource(R.drawable.shizhi_ruoyang);
                        viewHolder.image2.setImageResource(R.drawable.shizhi_yin);
                        viewHolder.image2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        viewHolder.image1.setImageResource(R.drawable.shizhi_wuxiao1);
                        viewHolder.image2.setImageResource(R.drawable.shizhi_wuxiao2);
                        viewHolder.image2.setVisibility(View.VISIBLE);
                        break;
                }
            }
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.selete_paper_time_layout) {
            PaperSelectInputDialog instance = new PaperSelectInputDialog(PaperSelectActivity.this, context);
            instance.show();
        } else if (id == R.id.right_btn2) {
            String innerValue = "";
            // This local variable shadows the field. It holds the adapter's current choice, not
            // the match found at start-up.
            int selectedIndex = optionAdapter.getCheckedPosition();
            // With nothing checked the index is -1, which still passes the size check below, so an
            // empty value is submitted.
            if (selectedIndex < 0) {
                innerValue = "";
            } else {
                if (optionTitles != null && optionTitles.size() > selectedIndex) {
                    innerValue = optionTitles.get(selectedIndex);
                }
            }
            if (optionTitles != null && optionTitles.size() > selectedIndex) {
                // The fromFlag 1 kind submits at once. The other kind may first need the yes/no
                // answer.
                if(fromFlag == 1){
                    submitRecord(innerValue);
                }else{
                    //排卵
                    String todayResult = TodayPrefs.getString(activity, "user_today_shizhi", "");
                    selectedValue = innerValue;
                    if("强阳".equals(todayResult)){
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Not cancelable, so a back press or an outside touch does not close it.
                        // It can be closed only through its two buttons' listeners.
                        builder.setCancelable(false);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        View deleteView = LayoutInflater.from(activity).inflate(R.layout.delete_dialog_layout, null);
                        // The custom layout replaces the window content after show(), because an
                        // AlertDialog sets up its own content when shown.
                        alertDialog.getWindow().setContentView(deleteView);
                        TextView titleText = (TextView) deleteView.findViewById(R.id.title_text);
                        TextView okButton = (TextView) deleteView.findViewById(R.id.ok_btn);
                        okButton.setText("是");
                        okButton.setTextColor(getResources().getColor(R.color.pinktogary_text_select));
                        TextView cancleButton = (TextView) deleteView.findViewById(R.id.cancle_btn);
                        cancleButton.setText("否");
                        titleText.setText("您的测试结果是否首次由强转弱？");
                        okButton.setOnClickListener(new PaperSelectDeleteHintClickListener(this, alertDialog, innerValue));
                        cancleButton.setOnClickListener(new PaperSelectDeleteDialogListener(this, alertDialog, innerValue));
                    }else{
                        submitRecord(innerValue);
                    }
                }
            }
        }else if(id == R.id.left_btn || id == R.id.left_btn_layout){
            // Both back paths remove the image file at imagePath before leaving the screen.
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            finish();
        }else if(id == R.id.delete_paper){
            showDeleteConfirm();
        }
    }

    /**
     * A remote image is already uploaded, so its URL is sent directly: through submitHttpRecord
     * when fromFlag is 1, otherwise through submitOnline. A local image first needs
     * selectedBitmap. Without it the call does nothing. With it, the compressed bytes go to
     * ImageUploader along with a callback that holds the value.
     */
    void submitRecord(String value) {
        if (imagePath.contains("http")) {
            if (fromFlag == 1) {
                submitHttpRecord(value);
            } else {
                submitOnline(value);
            }
        } else {
            if(selectedBitmap == null){
                return;
            }
            ImageUploader.getInstance(activity).uploadBytesAsync(CommonUtils.compressBitmap(selectedBitmap, 2), new PaperSelectUploadCallback(this, value));
        }
    }

    void submitOnline(final String value) {
        // With no connection it only shows a toast. The request is also skipped once the activity
        // is finishing.
        if (!AppUtils.isEnabled(this)) {
            AppUtils.showToast(this, getResources().getString(R.string.no_net_connet));
        } else {
            if (!isFinishing()) {
                // Both values come from re-parsing the time label text, so the label decides the
                // saved time, not recordDate. sj_date is that time in seconds, and date is the
                // same value formatted by CommonUtils.formatDate.
                long result = CommonUtils.parseTimeToMillis(selectTimeText.getText().toString()) / 1000;
                final String date = CommonUtils.formatDate(CommonUtils.parseTimeToMillis(selectTimeText.getText().toString()) / 1000);
                HashMap<String, String> urlParams = new HashMap<>();
                urlParams.put("accesstoken", UserPrefs.getStringPref(activity, "user_accesstoken", ""));
                urlParams.put("t", "8");
                urlParams.put("date", date);
                urlParams.put("val", value);
                urlParams.put("sj_url", imageUrl);
                urlParams.put("sj_date", result + "");
                // id is sent only when editing a record that came with an _id.
                if (!TextUtils.isEmpty(recordId)) {
                    urlParams.put("id", recordId);
                }
                FeedRequest.fetchFeed(BaseFeed.class, activity, FeedRequest.buildUrl("api/new/user_action/daily_record"), urlParams, new PaperSelectSaveCallback(this, date, result, value));
            }
        }
    }

    /**
     * Builds the same request as submitOnline but with t=10. It has no connectivity or finishing
     * check and uses a different callback.
     */
    final void submitHttpRecord(final String value) {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("accesstoken", UserPrefs.getStringPref(activity, "user_accesstoken", ""));
        long result = CommonUtils.parseTimeToMillis(selectTimeText.getText().toString()) / 1000;
        final String date = CommonUtils.formatDate(CommonUtils.parseTimeToMillis(selectTimeText.getText().toString()) / 1000);
        urlParams.put("t", "10");
        urlParams.put("val", value);
        urlParams.put("date", date);
        urlParams.put("sj_url", imageUrl);
        urlParams.put("sj_date", result + "");
        if (!TextUtils.isEmpty(recordId)) {
            urlParams.put("id", recordId);
        }
        FeedRequest.fetchFeed(BaseFeed.class, activity, FeedRequest.buildUrl("api/new/user_action/daily_record"), urlParams, new PaperSelectSaveAndReturnCallback(this, date, result, value));
    }

    private void showDeleteConfirm() {
        // The dialog is kept in the dialog field and receives this activity.
        dialog = new PaperSelectConfirmDialog(this, this);
        dialog.setDateTitle("确定删除？");
        dialog.setConfirmText("是");
        dialog.setCancelText("否");
        dialog.show();
    }

    final void deleteRecord() {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("accesstoken", UserPrefs.getStringPref(activity, "user_accesstoken", ""));
        // t follows the same split as recordType: 10 for fromFlag 1, otherwise 8. Without a
        // recordId the request carries no id.
        if(fromFlag == 1){
            urlParams.put("t", "10");
        }else{
            urlParams.put("t", "8");
        }
        if (!TextUtils.isEmpty(recordId)) {
            urlParams.put("id", recordId);
        }
        FeedRequest.fetchFeed(BaseFeed.class, activity, FeedRequest.buildUrl("api/new/user_action/daily_record_delete"), urlParams, new PaperSelectDeleteCallback(this));
    }

    /**
     * Updates or inserts by image. Among the rows for recordDay and recordType, the last one whose
     * imgs equals the given imgs is updated. Otherwise a new row is inserted with user id and
     * yearMonth. When online, every row of that day and type is then uploaded.
     */
    final void saveLocalRecord(String date, String value, long sjdate, String imgs) {
        DayRecord record = new DayRecord();
        List<DayRecord> queryRecords = DayRecordManager.queryByDateAndType(this, recordDay, recordType);
        int crrentIndex = -1;
        if(!CommonUtils.isEmpty(queryRecords)){
            if(queryRecords.size() > 0){
                for(int i = 0; i < queryRecords.size(); i++){
                    if(queryRecords.get(i) != null && !TextUtils.isEmpty(queryRecords.get(i).getImgs())){
                        // There is no break, so when several rows share the image, the last one is
                        // updated.
                        if(queryRecords.get(i).getImgs().equals(imgs)){
                            record = queryRecords.get(i);
                            crrentIndex = i;
                        }
                    }
                }
            }
            if(crrentIndex == -1){
                record.setVal(value);
                record.setRecord_date(date);
                record.setSj_date(sjdate);
                record.setImgs(imgs);
                record.setType(recordType);
                record.setYear_mouth(yearMonth);
                record.setRecord_id(DayRecordManager.buildUniqueKey(activity, "pailuan"));
                record.setUser_id(UserPrefs.getStringPref(this, "user_id", ""));
                DayRecordManager.insertRecord(this, record);
            }else{
                // The update gives the row a fresh record_id and clears server_id. Its imgs,
                // year_mouth and user_id keep their stored values.
                record.setRecord_date(date);
                record.setRecord_id(DayRecordManager.buildUniqueKey(activity, "pailuan"));
                record.setSj_date(sjdate);
                record.setType(recordType);
                record.setVal(value);
                record.setServer_id("");
                DayRecordManager.updateRecord(this, record);
            }
        }else{
            // No rows exist yet for this day and type, so a new row is inserted exactly as in the
            // no-match case above.
            record.setVal(value);
            record.setRecord_date(date);
            record.setSj_date(sjdate);
            record.setImgs(imgs);
            record.setType(recordType);
            record.setYear_mouth(yearMonth);
            record.setRecord_id(DayRecordManager.buildUniqueKey(activity, "pailuan"));
            record.setUser_id(UserPrefs.getStringPref(this, "user_id", ""));
            DayRecordManager.insertRecord(this, record);
        }

        // The upload runs only when AppUtils.isEnabled reports a connection. Otherwise the change
        // stays local.
        if (AppUtils.isEnabled(activity)) {
            List<DayRecord> records = DayRecordManager.queryByDateAndType(activity, recordDay, recordType);
            if (!CommonUtils.isEmpty(records)) {
                RecordSyncManager.uploadRecords(activity, records);
            }
        }
    }

    /**
     * Matches rows by sj_date and type, not by day. A single match is deleted whatever its imgs.
     * With several matches, the last one whose imgs equals the argument is deleted. The second
     * loop then deletes every other row with the same imgs, so no copies of that image remain for
     * that time and type.
     */
    void deleteLocalRecords(long sjdate, String imgs) {
        DayRecord record = new DayRecord();
        List<DayRecord> queryRecords = DayRecordManager.queryBySjDateAndType(this, sjdate, recordType);
        if(!CommonUtils.isEmpty(queryRecords)){
            if (queryRecords.size() == 1) {
                record = queryRecords.get(0);
            } else {
                for (int i = 0; i < queryRecords.size(); i++) {
                    if(queryRecords.get(i) != null && !TextUtils.isEmpty(queryRecords.get(i).getImgs())){
                        if (queryRecords.get(i).getImgs().equals(imgs)) {
                            record = queryRecords.get(i);
                        }
                    }
                }
            }
            DayRecordManager.deleteRecord(this, record);
        }
        if(!CommonUtils.isEmpty(queryRecords)){
            for(int i = 0; i < queryRecords.size(); i++){
                // The comparison is by identity, so the row already deleted above is skipped.
                if(queryRecords.get(i) != null && queryRecords.get(i) != record
                        && imgs != null && imgs.equals(queryRecords.get(i).getImgs())){
                    DayRecordManager.deleteRecord(this, queryRecords.get(i));
                }
            }
        }
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected boolean isStatusBarTinted() {
        return false;
    }

    @Override
    protected boolean isKeepScreenOn() {
        return false;
    }

    @Override
    protected boolean isLandscape() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key removes the local image file just as the title back button does.
        // The key is then passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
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
    protected void onStop() {
        super.onStop();
    }
}
