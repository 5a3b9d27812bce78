/*
 * Shows a row of picture thumbnails with an add button, keeping every picture path in picPath and
 * the subset loaded by URI in urlPicpath. Each change (setPicPath, addPic, addPics, deletePath)
 * edits the lists and then calls refreshPics, which rebuilds the cells in the HorizontalGridView
 * and reports the count to the PicCountCallBack. The add button starts a photo picker for the
 * hosting Activity, capped by the static PIC_MAX_NUM. Picker results arrive at the Activity under
 * NEW_PHOTO_SELECT; this class does not read them.
 */
package com.alvolix.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvolix.R;
import com.alvolix.util.AppUtils;
import com.alvolix.util.CommonUtils;

import cn.velrenex.haopicker.utils.PhotoPickerIntent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 添加图片封装布局
 */
@SuppressLint("InflateParams")
public class AddPicLayout extends LinearLayout implements View.OnClickListener, PicCellImageView.PicDeleteListener {
    public static final int CODE_IMAGE_WATCH_VIEW = 5;

    /**
     * 回调码 ：拍照
     */
    public static final int CODE_TAKE = 2;

    /**
     * 回调码 ：本地相册
     */
    public static final int SELECT_PIC = 0;

    public static String mCurrentPhotoPath;
    public static final int NEW_PHOTO_SELECT = 3;

    /**
     * 拍照图片地址
     */
    public static File takePhotoFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    /**
     * Fixed divisor for the cell width computed in init; it does not follow PIC_MAX_NUM.
     */
    private static int PICNUM = 3;
    /**
     * Static, so setImgNumber or init in any instance changes the limit seen by every instance.
     */
    public static int PIC_MAX_NUM = 3;
    /**
     * Paths of the pictures shown, in display order; after the constructor or setPicPath this is
     * the caller's own list object.
     */
    private ArrayList<String> picPath = new ArrayList<String>();
    /**
     * Paths within picPath that refreshPics hands to the cell as a URI instead of decoding a local
     * bitmap.
     */
    private ArrayList<String> urlPicpath = new ArrayList<String>();

    Activity context;

    private ImageView bingli_addpci_btn;
    private HorizontalGridView bingli_image_grid;
    private HorizontalScrollView bingli_image_layout;

    private TextView alert_text;

    private String alertString = "";
    private FrameLayout pic_background_color;

    /**
     * A later AddPicLayout construction resets this shared limit to 3 through init.
     */
    public void setImgNumber(int num) {
        PIC_MAX_NUM = num;
    }

    public AddPicLayout(Activity context, ArrayList<String> s, ArrayList<String> cachepath) {
        super(context);
        this.picPath = s;
        this.urlPicpath = cachepath;
        this.context = context;
        init();
    }

    public String getAlertString() {
        return alertString;
    }

    public void setAlertString(String alertString) {
        this.alertString = alertString;
        if (alert_text != null) {
            alert_text.setText(alertString);
            // Refreshing here makes the alert appear at once when no pictures are held.
            refreshPics(picPath);
        }
    }

    @SuppressLint("InlinedApi")
    private void init() {

        // Every construction resets the shared limit to 3, overriding an earlier setImgNumber.
        PIC_MAX_NUM = 3;
        View view = LayoutInflater.from(context).inflate(R.layout.add_pic_layout, null);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);

        alert_text = (TextView) view.findViewById(R.id.alert_text);
        pic_background_color = (FrameLayout) view.findViewById(R.id.pic_background_color);
        alert_text.setVisibility(View.GONE);

        bingli_addpci_btn = (ImageView) view.findViewById(R.id.addpci_btn);
        bingli_addpci_btn.setOnClickListener(this);
        bingli_image_layout = (HorizontalScrollView) view.findViewById(R.id.image_layout);
        bingli_image_layout.setVisibility(View.VISIBLE);
        bingli_image_grid = (HorizontalGridView) view.findViewById(R.id.image_grid);
        // Cell side in pixels: screen width minus 60dp, split into PICNUM parts; e.g. 1080 px at
        // density 3 gives (1080 - 180) / 3 = 300.
        width = (CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(context, 60)) / PICNUM;
        bingli_image_grid.setWidth(width);
        bingli_image_grid.setSpace(CommonUtils.dpToPx(context, 10));
        refreshPics(picPath);
        addView(view, params);
    }

    public void setPicBackGroundGary() {

        pic_background_color.setBackgroundResource(R.color.background);
    }

    int width, select_index;

    @SuppressLint("ClickableViewAccessibility")
    private void refreshPics(ArrayList<String> s) {
        // Removes every cell except the last child, the add button from the layout; the loop
        // relies on that child being present.
        while (bingli_image_grid.getChildCount() != 1)
            bingli_image_grid.removeViewAt(0);

        // The alert shows only when no pictures are held and an alert text has been set.
        if (CommonUtils.isListEmpty(s) && !TextUtils.isEmpty(alertString))
            alert_text.setVisibility(View.VISIBLE);
        else
            alert_text.setVisibility(View.GONE);

        ArrayList<String> failed = new ArrayList<String>();
        for (final String path : s) {
            PicCellImageView cell = new PicCellImageView(context);
            try {
                // Paths listed in urlPicpath are loaded by URI; every other path is decoded as a
                // local file.
                if (urlPicpath.contains(path))
                    cell.setImagePath(path);
                else
                    cell.setImage(CommonUtils.loadBitmap(context, path, 4));

                cell.setImageWidth(width);

                cell.setPath(path);
                cell.setPicDeleteListener(this);
                // Inserting before the last child keeps the add button at the end of the row.
                bingli_image_grid.addView(cell, bingli_image_grid.getChildCount() - 1);
                bingli_image_grid.setOnTouchListener(new GridTouchListener(this));
                bingli_image_grid.setOnClickListener(new GridClickListener(this, s));
            } catch (Exception e) {
                // Failed paths are collected and removed after the loop, since removing from s
                // while iterating it would throw ConcurrentModificationException.
                failed.add(path);
            }
        }
        if (!failed.isEmpty()) {
            s.removeAll(failed);
            urlPicpath.removeAll(failed);
        }
        // Every caller passes picPath as s, so the reported size already excludes the failed
        // paths.
        if (picCountCallBack != null)
            picCountCallBack.onPicCountChanged(picPath.size());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addpci_btn) {
            showDia(false);
        }
    }

    public void showDia(boolean singlePick) {
        // Remaining capacity; e.g. a limit of 3 with 2 held leaves 1, while 0 or less shows the
        // limit toast instead.
        if (AddPicLayout.PIC_MAX_NUM - picPath.size() > 0) {
            PhotoPickerIntent intent = new PhotoPickerIntent(context);
            if (singlePick) {
                intent.a(1);
            } else {
                intent.a(AddPicLayout.PIC_MAX_NUM - picPath.size());

            }
            intent.a(true);
            // The picker's result goes to the Activity's onActivityResult with request code 3.
            context.startActivityForResult(intent, AddPicLayout.NEW_PHOTO_SELECT);
        } else {
            AppUtils.showToast(context, context.getString(R.string.share_max_image_count, "" + PIC_MAX_NUM));
        }
    }

    /**
     * 返回照片文件名
     */
    @SuppressLint("SimpleDateFormat")
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, giving names of the form IMG_yyyyMMdd_HHmmss.jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    public void setPicPath(ArrayList<String> s) {

        // Adopts the caller's list itself, so later adds and deletes change it, and marks every
        // entry as a URI path.
        this.picPath = s;
        urlPicpath.clear();
        urlPicpath.addAll(s);
        refreshPics(picPath);
    }

    public void addPic(String s) {

        picPath.add(s);
        refreshPics(picPath);
    }

    public void addPics(ArrayList<String> s) {

        picPath.addAll(s);
        refreshPics(picPath);
    }

    /**
     * Clears the cells and both lists without refreshPics, so the alert visibility and count
     * callback are not updated.
     */
    public void removeAllPic() {
        while (bingli_image_grid.getChildCount() != 1)
            bingli_image_grid.removeViewAt(0);
        picPath.clear();
        urlPicpath.clear();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<String> getPics() {
        return picPath;
    }

    public ArrayList<String> getUrlPics() {
        return urlPicpath;
    }

    @Override
    public void deletePath(final String path) {
        // Called by a cell's delete listener; ArrayList.remove drops only the first match, so a
        // duplicated path needs a second delete.
        if (picPath != null && picPath.contains(path)) {
            picPath.remove(path);
            if (urlPicpath.contains(path))
                urlPicpath.remove(path);
            refreshPics(picPath);
        }
    }

    private PicCountCallBack picCountCallBack;
    public interface PicCountCallBack {
        void onPicCountChanged(int count);
    }

    public PicCountCallBack getPicCountCallBack() {
        return picCountCallBack;
    }

    public void setPicCountCallBack(PicCountCallBack picCountCallBack) {
        this.picCountCallBack = picCountCallBack;
    }
}
