/*
 * Butter Knife binder for GiftCenterActivity. bind looks up the four @Bind views by id and casts
 * each into the matching field of the activity. unbind clears those same four fields.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class GiftCenterActivity$$ViewBinder<T extends GiftCenterActivity> implements ButterKnife.ViewBinder<T> { @Override
 public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the layout lacks this id. This
    // fails the bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.pull_daily_grid, "field 'pull_daily_grid'");
    target.pull_daily_grid = finder.castView(view, R.id.pull_daily_grid, "field 'pull_daily_grid'");
    view = finder.findRequiredView(source, R.id.refresh_Layout, "field 'refresh_Layout'");
    target.refresh_Layout = finder.castView(view, R.id.refresh_Layout, "field 'refresh_Layout'");
    view = finder.findRequiredView(source, R.id.net_refreash, "field 'net_refreash'");
    target.net_refreash = finder.castView(view, R.id.net_refreash, "field 'net_refreash'");
    view = finder.findRequiredView(source, R.id.nonet_layout, "field 'nonet_layout'");
    target.nonet_layout = finder.castView(view, R.id.nonet_layout, "field 'nonet_layout'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.pull_daily_grid = null;
    target.refresh_Layout = null;
    target.net_refreash = null;
    target.nonet_layout = null;
  }
}
