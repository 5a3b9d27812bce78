package com.alvolix.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alvolix.ui.activity.ShowWebImageActivity;

import java.util.ArrayList;

/**
 * Opens the picture viewer on the cell last touched, over all the row's pictures; a touch on the
 * add button after the pictures opens nothing.
 */
class GridClickListener implements View.OnClickListener {

    final AddPicLayout layout;
    final ArrayList<String> pics;

    GridClickListener(AddPicLayout layout, ArrayList<String> pics) {
        this.layout = layout;
        this.pics = pics;
    }

    @Override
    public void onClick(View view) {
        if (layout.select_index < pics.size()) {
            Intent intent = new Intent(layout.context, ShowWebImageActivity.class);
            intent.putExtra(ShowWebImageActivity.EXTRA_IMAGE_URLS, TextUtils.join(",", pics));
            intent.putExtra(ShowWebImageActivity.EXTRA_POSITION, layout.select_index);
            layout.context.startActivityForResult(intent, AddPicLayout.CODE_IMAGE_WATCH_VIEW);
        }
    }
}
