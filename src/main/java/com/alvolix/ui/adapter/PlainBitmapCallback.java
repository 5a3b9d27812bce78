package com.alvolix.ui.adapter;

import android.graphics.Bitmap;

import com.alvolix.util.ImageUtils;

/**
 * Shows a loaded bitmap as is, in the holder captured when the row was bound, while that row still
 * shows the path it was loaded for.
 */
class PlainBitmapCallback implements ImageUtils.BitmapCallback {

	final PaperRecordAdpter adapter;
	final PaperRecordAdpter.PaperRecordViewHolder holder;
	final String path;

	PlainBitmapCallback(PaperRecordAdpter paperRecordAdpter,
			PaperRecordAdpter.PaperRecordViewHolder viewHolder, String path) {

		this.adapter = paperRecordAdpter;
		this.holder = viewHolder;
		this.path = path;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, String imagePath) {
		if (path.equals(holder.imageView.getTag()))
			holder.imageView.setImageBitmap(bitmap);
	}

}
