package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import main.java.cn.velrenex.hybcanlendar.ui.activity.ShowWebImageActivity;

/**
 * A tap on an article picture opens all pictures of its list full-screen at the tapped one.
 */
class ImageClickListener implements View.OnClickListener {
    final ArticleImageView view;

    ImageClickListener(ArticleImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.context, ShowWebImageActivity.class);
        intent.putExtra(ShowWebImageActivity.EXTRA_IMAGE_URLS, TextUtils.join(",", view.picList));
        intent.putExtra(ShowWebImageActivity.EXTRA_POSITION, view.index);
        view.context.startActivity(intent);
    }
}
