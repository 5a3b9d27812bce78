package com.alvolix.widget;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alvolix.ui.activity.ShowWebImageActivity;

import java.util.ArrayList;

/**
 * Opens the tapped picture of an AddPicLayout in the picture viewer, with the layout's other
 * pictures to page through.
 */
class GridClickListener implements View.OnClickListener {
    final AddPicLayout layout;
    final ArrayList<String> paths;

    GridClickListener(AddPicLayout layout, ArrayList<String> paths) {
        this.layout = layout;
        this.paths = paths;
    }

    @Override
    public void onClick(View v) {
        if (layout.select_index < 0 || layout.select_index >= paths.size()) {
            return;
        }
        Intent intent = new Intent(layout.context, ShowWebImageActivity.class);
        intent.putExtra(ShowWebImageActivity.EXTRA_IMAGE_URLS, TextUtils.join(",", paths));
        intent.putExtra(ShowWebImageActivity.EXTRA_POSITION, layout.select_index);
        layout.context.startActivityForResult(intent, AddPicLayout.CODE_IMAGE_WATCH_VIEW);
    }
}
