/*
 * Binds and releases the views of a TieZiAdapter row holder through ButterKnife. bind looks up
 * each id in the source through the finder and stores the view in the matching holder field,
 * casting it to that field's type with castView. unbind sets all thirteen fields back to null.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class TieZiAdapter$ViewHolder$$ViewBinder<T extends TieZiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from the layout; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.line_article, "field 'line_article'");
    // line_article and top_while are plain View fields, so these two need no castView.
    target.line_article = view;
    view = finder.findRequiredView(source, R.id.top_while, "field 'top_while'");
    target.top_while = view;
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'iv_tag'");
    target.iv_tag = finder.castView(view, R.id.iv_tag, "field 'iv_tag'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.iv_yonghuming, "field 'iv_yonghuming'");
    target.iv_yonghuming = finder.castView(view, R.id.iv_yonghuming, "field 'iv_yonghuming'");
    view = finder.findRequiredView(source, R.id.tv_chakan, "field 'tv_chakan'");
    target.tv_chakan = finder.castView(view, R.id.tv_chakan, "field 'tv_chakan'");
    view = finder.findRequiredView(source, R.id.tv_huifu, "field 'tv_huifu'");
    target.tv_huifu = finder.castView(view, R.id.tv_huifu, "field 'tv_huifu'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.jinghua_tag, "field 'jinghua_tag'");
    target.jinghua_tag = finder.castView(view, R.id.jinghua_tag, "field 'jinghua_tag'");
    view = finder.findRequiredView(source, R.id.hot_tag, "field 'hot_tag'");
    target.hot_tag = finder.castView(view, R.id.hot_tag, "field 'hot_tag'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.line_article = null;
    target.top_while = null;
    target.iv_top = null;
    target.tv_title = null;
    target.iv_tag = null;
    target.iv_img = null;
    target.iv_yonghuming = null;
    target.tv_chakan = null;
    target.tv_huifu = null;
    target.tv_time = null;
    target.ll_bottom = null;
    target.jinghua_tag = null;
    target.hot_tag = null;
  }
}
