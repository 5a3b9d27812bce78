/*
 * Connects the activity's view fields to the views inflated from its layout, and later releases
 * them. bind looks up each of the nine views by resource id through the Finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same nine fields back to
 * null. bind must run after the layout is in place, because every lookup is required.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.NewCustomListView;

public class GroupArticalActivity$$ViewBinder<T extends GroupArticalActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, naming the field, when an id is missing from the source, so one
     * absent view stops all later fields from being bound; the quoted field names only feed those
     * error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
        target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
        view = finder.findRequiredView(source, R.id.double_tap_alert, "field 'double_tap_alert'");
        target.double_tap_alert = (TextView) finder.castView(view, R.id.double_tap_alert, "field 'double_tap_alert'");
        view = finder.findRequiredView(source, R.id.only_see_author, "field 'only_see_author'");
        target.only_see_author = (ImageView) finder.castView(view, R.id.only_see_author, "field 'only_see_author'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
        target.iv_share = (ImageView) finder.castView(view, R.id.iv_share, "field 'iv_share'");
        view = finder.findRequiredView(source, R.id.group_article_list, "field 'group_article_list'");
        // The view under this id is cast to the project's NewCustomListView, so the layout must
        // use that class here or castView fails.
        target.group_article_list = (NewCustomListView) finder.castView(view, R.id.group_article_list, "field 'group_article_list'");
        view = finder.findRequiredView(source, R.id.reply_text_layout, "field 'reply_text_layout'");
        target.reply_text_layout = (LinearLayout) finder.castView(view, R.id.reply_text_layout, "field 'reply_text_layout'");
        view = finder.findRequiredView(source, R.id.page_text, "field 'page_text'");
        target.page_text = (TextView) finder.castView(view, R.id.page_text, "field 'page_text'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
        target.ll_content = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'll_content'");
        view = finder.findRequiredView(source, R.id.back_top_click_ico, "field 'back_top_click_ico'");
        target.back_top_click_ico = (ImageView) finder.castView(view, R.id.back_top_click_ico, "field 'back_top_click_ico'");
    }

    /**
     * The target must not use these fields after unbind until bind has run again.
     */
    @Override public void unbind(T target) {
        target.iv_left = null;
        target.double_tap_alert = null;
        target.only_see_author = null;
        target.iv_share = null;
        target.group_article_list = null;
        target.reply_text_layout = null;
        target.page_text = null;
        target.ll_content = null;
        target.back_top_click_ico = null;
    }
}
