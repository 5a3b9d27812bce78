package com.alvolix.ui.adapter;

import android.graphics.Bitmap;

import com.alvolix.util.ImageUtils;

/**
 * Shows a loaded bitmap with colors inverted. It writes to the holder captured when the row was
 * bound.
 */
class FanseBitmapCallback implements ImageUtils.BitmapCallback {

	final PaperRecordAdpter adapter;
	final PaperRecordAdpter.PaperRecordViewHolder holder;

	FanseBitmapCallback(PaperRecordAdpter paperRecordAdpter,
			PaperRecordAdpter.PaperRecordViewHolder viewHolder) {

		this.adapter = paperRecordAdpter;
		this.holder = viewHolder;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String imagePath) {
		holder.imageView.setImageBitmap(ImageUtils.invertColors(bitmap));
	}

}
