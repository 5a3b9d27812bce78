/*
 * ButterKnife binder that connects the views of DailyDetalActivity's layout to its annotated
 * fields. bind looks up each view by resource id through the Finder and casts it to the field's
 * declared type. unbind clears the same eight fields. bind needs the layout to be inflated first,
 * and unbind drops the view references so the activity no longer holds them.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.widget.viewpager.InfiniteViewPager;
import main.java.cn.velrenex.hybcanlendar.widget.viewpager.indicator.CirclePageIndicator;

public class DailyDetalActivity$$ViewBinder<T extends DailyDetalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the searched views, and castView throws when
   * the view is not of the field's type. The quoted string names the field in that error. A
   * missing or mismatched view therefore stops binding at that field, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_name, "field 'daily_name'");
    target.daily_name = (TextView) finder.castView(view, R.id.daily_name, "field 'daily_name'");
    view = finder.findRequiredView(source, R.id.daily_money, "field 'daily_money'");
    target.daily_money = (TextView) finder.castView(view, R.id.daily_money, "field 'daily_money'");
    view = finder.findRequiredView(source, R.id.haisheng_num, "field 'haisheng_num'");
    target.haisheng_num = (TextView) finder.castView(view, R.id.haisheng_num, "field 'haisheng_num'");
    view = finder.findRequiredView(source, R.id.shangpingtext, "field 'shangpingtext'");
    target.shangpingtext = (TextView) finder.castView(view, R.id.shangpingtext, "field 'shangpingtext'");
    view = finder.findRequiredView(source, R.id.go_duihuan, "field 'go_duihuan'");
    target.go_duihuan = (TextView) finder.castView(view, R.id.go_duihuan, "field 'go_duihuan'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (InfiniteViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.viewpager_dian_viewGroup, "field 'viewpager_dian_viewGroup'");
    target.viewpager_dian_viewGroup = (CirclePageIndicator) finder.castView(view, R.id.viewpager_dian_viewGroup, "field 'viewpager_dian_viewGroup'");
    view = finder.findRequiredView(source, R.id.viewpager_layout, "field 'viewpager_layout'");
    target.viewpager_layout = (FrameLayout) finder.castView(view, R.id.viewpager_layout, "field 'viewpager_layout'");
  }

  /**
   * Sets each field bound in bind back to null. Any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.daily_name = null;
    target.daily_money = null;
    target.haisheng_num = null;
    target.shangpingtext = null;
    target.go_duihuan = null;
    target.viewpager = null;
    target.viewpager_dian_viewGroup = null;
    target.viewpager_layout = null;
  }
}
