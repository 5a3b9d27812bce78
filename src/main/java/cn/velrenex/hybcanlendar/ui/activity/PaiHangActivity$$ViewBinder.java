/*
 * Looks up the ranking list and its pull-to-refresh container in PaiHangActivity's layout and
 * assigns them to its fields; each lookup fails with the quoted field name if the view is absent,
 * and unbind nulls both fields again.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.refresh.HybRefreshLayout;

public class PaiHangActivity$$ViewBinder<T extends PaiHangActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_paihang, "field 'lv_paihang'");
    target.lv_paihang = finder.castView(view, R.id.lv_paihang, "field 'lv_paihang'");
    view = finder.findRequiredView(source, R.id.hyb_refresh, "field 'hyb_refresh'");
    target.hyb_refresh = finder.castView(view, R.id.hyb_refresh, "field 'hyb_refresh'");
  }

  @Override
  public void unbind(T target) {
    target.lv_paihang = null;
    target.hyb_refresh = null;
  }
}
