/*
 * Connects GroupTagActivity to its layout. bind looks up five views by id, stores them in the
 * activity's fields, and routes clicks on three more views to the activity's viewOnClick; unbind
 * clears those field references again. bind must run after the layout is inflated, because every
 * lookup is required and ButterKnife fails the bind when an id is missing.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.HaoListView;
import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;
import main.java.cn.velrenex.hybcanlendar.widget.viewpager.InfiniteViewPager;
import main.java.cn.velrenex.hybcanlendar.widget.viewpager.indicator.CirclePageIndicator;

public class GroupTagActivity$$ViewBinder<T extends GroupTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the target in ButterKnife's error message; castView then casts
    // the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.vp_lunbo, "field 'vp_lunbo'");
    target.vp_lunbo = finder.castView(view, R.id.vp_lunbo, "field 'vp_lunbo'");
    view = finder.findRequiredView(source, R.id.vg_lunbo, "field 'vg_lunbo'");
    target.vg_lunbo = finder.castView(view, R.id.vg_lunbo, "field 'vg_lunbo'");
    view = finder.findRequiredView(source, R.id.lv_my, "field 'lv_my'");
    target.lv_my = finder.castView(view, R.id.lv_my, "field 'lv_my'");
    view = finder.findRequiredView(source, R.id.lv_tuijian, "field 'lv_tuijian'");
    target.lv_tuijian = finder.castView(view, R.id.lv_tuijian, "field 'lv_tuijian'");
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = finder.findRequiredView(source, R.id.ll_baike, "method 'viewOnClick'");
    // DebouncingOnClickListener drops a click that lands before the main thread has re-enabled
    // clicking after the previous one, which damps rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_songzimiao, "method 'viewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.right_btn, "method 'viewOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
  }

  /**
   * Only the five view fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.vp_lunbo = null;
    target.vg_lunbo = null;
    target.lv_my = null;
    target.lv_tuijian = null;
    target.refresh_Layout = null;
  }
}
