/*
 * Click listener for a picture cell's delete control that passes the cell's path to its delete
 * listener, but only when a listener is set and the path is non-empty.
 */
package com.alvolix.widget;

import android.text.TextUtils;
import android.view.View;

class PicDeleteClickListener implements android.view.View.OnClickListener {
     PicDeleteClickListener(PicCellImageView picCellImageView)
    {
        owner = picCellImageView;
    }

    @Override
    public void onClick(View view) {
        if(owner.picDeleteListener != null && !TextUtils.isEmpty(owner.path))
            owner.picDeleteListener.deletePath(owner.path);

    }

    final PicCellImageView owner;
}
