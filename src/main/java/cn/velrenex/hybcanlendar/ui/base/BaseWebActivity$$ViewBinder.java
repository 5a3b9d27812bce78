/*
 * Binds the six view fields of a BaseWebActivity to views looked up by resource id, and clears
 * them again on unbind. bind must run after the layout is inflated, because every lookup is
 * required and the finder reports a missing view using the quoted field description. unbind nulls
 * the same six fields so the activity stops holding the views.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.widget.ProgressWebView;

public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled by a lookup followed by a cast to the field's declared type; the string
     * names the field in any error the finder raises.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pwv_WebView, "field 'pwv_WebView'");
        target.pwv_WebView = finder.castView(view, R.id.pwv_WebView, "field 'pwv_WebView'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.iv_question, "field 'iv_question'");
        target.iv_question = finder.castView(view, R.id.iv_question, "field 'iv_question'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
        target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    }

    @Override public void unbind(T target) {
        target.pwv_WebView = null;
        target.iv_left = null;
        target.tv_title = null;
        target.iv_question = null;
        target.iv_share = null;
        target.tv_right = null;
    }
}
