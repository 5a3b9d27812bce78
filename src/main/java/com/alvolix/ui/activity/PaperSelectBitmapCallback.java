/*
 * Shows a loaded bitmap in PaperSelectActivity's paperImageView after inverting its colours
 * through ImageUtils.invertColors; the string argument is ignored.
 */
package com.alvolix.ui.activity;

import android.graphics.Bitmap;

import com.alvolix.util.ImageUtils;

class PaperSelectBitmapCallback implements ImageUtils.BitmapCallback {
    final PaperSelectActivity activity;

    PaperSelectBitmapCallback(PaperSelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String str) {
		this.activity.paperImageView.setImageBitmap(ImageUtils.invertColors(bitmap));
	}
}
