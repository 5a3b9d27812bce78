/*
 * Shows a loaded bitmap in PaperSelectActivity's paperImageView unchanged, unlike
 * PaperSelectBitmapCallback, which inverts its colours; the string argument is ignored.
 */
package com.alvolix.ui.activity;

import android.graphics.Bitmap;

import com.alvolix.util.ImageUtils;

class PaperSelectImageCallback implements ImageUtils.BitmapCallback {
    final PaperSelectActivity activity;

    PaperSelectImageCallback(PaperSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String str) {
		this.activity.paperImageView.setImageBitmap(bitmap);
	}
}
