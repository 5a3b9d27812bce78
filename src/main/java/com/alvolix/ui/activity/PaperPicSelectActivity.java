/*
 * Picks an image through the system content picker, shows it in a TouchImageView under a mask, and
 * crops a horizontal strip for the next screen. initView sizes the mask rectangle as the screen
 * width minus 20dp on each side and 60dp tall, then initTitleViews builds the rectangle and
 * launches the picker. onActivityResult decodes the chosen image at reduced size. The share button
 * crops the strip behind the mask, saves it to a file and starts PaperSelectActivity with the
 * path. When that screen returns OK, its result is forwarded and this screen finishes.
 */
package com.alvolix.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alvolix.R;
import com.alvolix.mode.HaoEvent;
import com.alvolix.mode.PaperRecordBean;
import com.alvolix.ui.BaseTitleActivity;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.ImageUtils;
import com.alvolix.widget.TouchImageView;
import com.alvolix.widget.camera.DisplayUtils;
import com.alvolix.widget.camera.MaskView;

import java.io.FileNotFoundException;
import java.io.InputStream;

import main.java.cn.velrenex.hybcanlendar.util.BitmapUtil;

public class PaperPicSelectActivity extends BaseTitleActivity implements View.OnClickListener {

	Rect centerRect = null;
	private MaskView maskView;
	private LinearLayout imageContainer;
	private LinearLayout backLayout;

	private TouchImageView photoView;
	private int rectWidth = 0;
	private int rectHeight = 0;

	/**
	 * Request code for the picker; 12369 is the request code used for PaperSelectActivity.
	 */
	private final int GET_CONTENT_REQUEST = 1;

	
	/**
	 * Crop width is the full screen width, so the strip spans edge to edge.
	 */
	private int bitmapWidth = 0;
	private LinearLayout shareButton;
	private String shizhiDay;
	private int fromFlag;
	/**
	 * Copied into the bean's sj_date only when nonzero.
	 */
	private long sjDate = 0;
	@Override
	protected boolean isLandscape() {
		return false;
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
	protected int getLayoutId() {
		return R.layout.paper_picselect_layout;
	}

	@Override
	protected void initView() {
		rectWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this, 20) * 2;
		rectHeight = CommonUtils.dip2px(this, 60);
		bitmapWidth = CommonUtils.getScreenWidth(this);
		initTitleViews();
	}

	private void initTitleViews() {

		// Both extras are passed on unchanged to PaperSelectActivity in cropAndSend.
		fromFlag = getIntent().getIntExtra("add_shizhi_from_flag", 0);
		shizhiDay = getIntent().getStringExtra("add_shizhi_day");
		imageContainer = (LinearLayout) findViewById(R.id.select_image_layout);
		maskView = (MaskView) findViewById(R.id.view_mask);
		backLayout = (LinearLayout) findViewById(R.id.left_btn_layout);
		backLayout.setOnClickListener(this);
		shareButton = (LinearLayout)findViewById(R.id.iv_share);
		shareButton.setOnClickListener(this);
		if (maskView != null) {
			// The mask rectangle is built only if the layout has a MaskView; cropAndSend reads
			// centerRect, so it depends on this step.
			centerRect = createCenterRect(rectWidth, rectHeight);
			maskView.setCenterRect(centerRect);
		}

		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, GET_CONTENT_REQUEST);
	}

	/**
	 * Takes rows centerRect.top to centerRect.bottom, starting at x=0 and spanning bitmapWidth, so
	 * the source bitmap must be at least that wide and tall. Both bitmaps are recycled once the
	 * strip is saved, and only the file path is passed on.
	 */
	private void cropAndSend(Bitmap bitmap){
		Bitmap bit = Bitmap.createBitmap(bitmap, 0, centerRect.top, bitmapWidth, centerRect.bottom - centerRect.top);
		String path = ImageUtils.saveBitmapToFile(bit);
		if (bit != null && !bit.isRecycled()) {
			bit.recycle();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		
		Intent intent = new Intent(this, PaperSelectActivity.class);
		intent.putExtra("add_shizhi_from_flag", fromFlag);
		intent.putExtra("add_shizhi_day", shizhiDay);
		PaperRecordBean bean = new PaperRecordBean();
		bean.imgs = path;
		if(sjDate != 0){
			bean.sj_date = sjDate;
		}
		intent.putExtra("paper_pic_info", bean);
		startActivityForResult(intent, 12369);
	}
	
	
	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.iv_share) {
			// Nothing happens until an image has been picked and shown.
			if(photoView != null){
				Bitmap bitmap = photoView.creatNewPhoto();
				cropAndSend(bitmap);
			}
		} else if (id == R.id.left_btn_layout || id == R.id.left_btn) {
			this.finish();
		}
	}

	private void showImage(Bitmap bitmap) {
		if (bitmap != null) {
			photoView = new TouchImageView(this, bitmap);
			imageContainer.addView(photoView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * 构造遮罩区域
	 */
	private Rect createCenterRect(int w, int h) {
		// With a screen point of 1080x1920, w=1000 and h=120, this gives left 40, top 840, right
		// 1040 and bottom 960, so the rectangle's bottom edge sits on the vertical center.
		int halfW = DisplayUtils.getScreenPoint(this).x / 2;
		int halfH = DisplayUtils.getScreenPoint(this).y / 2;
		int left = halfW - (w / 2);
		int top = halfH - h;
		int right = left + w;
		int bottom = top + h;
		return new Rect(left, top, right, bottom);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Any other result code, such as a cancelled picker, is ignored and the screen stays open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case GET_CONTENT_REQUEST:
				// The image is read twice: a bounds-only pass fills outHeight, then a fresh stream
				// decodes the pixels, because the first stream has already been consumed.
				Uri uri = data.getData();
				ContentResolver cr = this.getContentResolver();
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;  				
					InputStream boundsIn = cr.openInputStream(uri);
					try {
						BitmapFactory.decodeStream(boundsIn, null, options);
					} finally {
						BitmapUtil.closeQuietly(boundsIn);
					}
					options.inJustDecodeBounds = false;
					// Sample size is the height divided by 1024, truncated: an image 3000px tall
					// gives 2, and anything under 2048px is decoded at full size because 0 is
					// raised to 1.
					int sampleSize = (int)(options.outHeight / (float)1024);
					options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
					InputStream pixelsIn = cr.openInputStream(uri);
					Bitmap bitmap;
					try {
						bitmap = BitmapFactory.decodeStream(pixelsIn, null, options);
					} finally {
						BitmapUtil.closeQuietly(pixelsIn);
					}
					showImage(bitmap);					
				} catch (FileNotFoundException e) {
				}
				break;
			case 12369:
				// PaperSelectActivity's result is passed straight back to this screen's caller.
				setResult(RESULT_OK, data);
				this.finish();
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
