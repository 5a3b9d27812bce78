/*
 * Handles the JPEG bytes from a capture. It decodes them, rotates the bitmap by 90 degrees, and
 * crops a full-width strip starting at the guide rectangle's top. It then saves the strip to a
 * file and opens PaperSelectActivity with that path. Nothing follows decoding if the bitmap or
 * centerRect is null.
 */
package com.alvolix.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;

import com.alvolix.mode.PaperRecordBean;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.ImageUtils;

class PictureTakenCallback implements android.hardware.Camera.PictureCallback {
	final AutoFCameraActivity activity;

	PictureTakenCallback(AutoFCameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Cleared first so a new capture is allowed even when decoding or cropping produces
		// nothing.
		activity.unusedFlag = false;
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bmp != null) {
			Bitmap newBmp = ImageUtils.rotateBitmap(90, bmp);
			Rect r = activity.centerRect;
			if (r != null) {
				// The ratios map screen coordinates onto the rotated bitmap. Example: a bitmap
				// height of 2000 on a 1000-high screen gives 2.0, so a guide top of 300 starts the
				// crop at 600, and a 120-unit dp2px height becomes 240.
				float widthRatio = (float) newBmp.getWidth() / activity.screenWidth;
				float heightRatio = (float) newBmp.getHeight()	/ activity.screenHeight;
				int left = 0;
				int top = (int) (r.top * heightRatio);
				int croppedWidth = newBmp.getWidth();
				int croppedHeight = (int) (heightRatio * CommonUtils.dp2px(activity, 60F));
				Bitmap croppedBitmap = Bitmap.createBitmap(newBmp, left, top,
						croppedWidth, croppedHeight);
				String picPath = ImageUtils.saveBitmapToFile(croppedBitmap);
				// Once the strip has been written, all three bitmaps are recycled before the next
				// screen opens.
				if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
					croppedBitmap.recycle();
				}
				if (newBmp != null && !newBmp.isRecycled()) {
					newBmp.recycle();
				}
				if (bmp != null && !bmp.isRecycled()) {
					bmp.recycle();
				}
				// The caller's flag and day are passed through, and the saved path travels in a
				// PaperRecordBean. 12369 is the request code the result returns with.
				Intent intent = new Intent(activity, PaperSelectActivity.class);
				intent.putExtra("add_shizhi_from_flag", activity.fromFlag);
				intent.putExtra("add_shizhi_day", activity.shizhiDay);
				PaperRecordBean bean = new PaperRecordBean();
				bean.imgs = picPath;
				intent.putExtra("paper_pic_info", bean);
				activity.startActivityForResult(intent, 12369);
			}
		}
	}
}
