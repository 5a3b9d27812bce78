/*
 * Fills MyMessageActivity's six view fields through ButterKnife and routes the back button's
 * clicks to onViewClick; unbind clears the same six fields.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class MyMessageActivity$$ViewBinder<T extends MyMessageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: findRequiredView fails if the id is absent, and castView converts the
    // view to the field's declared type, failing with the quoted field name if the types differ.
    view = finder.findRequiredView(source, R.id.material_tabs, "field 'material_tabs'");
    target.material_tabs = finder.castView(view, R.id.material_tabs, "field 'material_tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.tixin_red_dian, "field 'tixin_red_dian'");
    target.tixin_red_dian = finder.castView(view, R.id.tixin_red_dian, "field 'tixin_red_dian'");
    view = finder.findRequiredView(source, R.id.sixin_red_dian, "field 'sixin_red_dian'");
    target.sixin_red_dian = finder.castView(view, R.id.sixin_red_dian, "field 'sixin_red_dian'");
    view = finder.findRequiredView(source, R.id.tongzhi_red_dian, "field 'tongzhi_red_dian'");
    target.tongzhi_red_dian = finder.castView(view, R.id.tongzhi_red_dian, "field 'tongzhi_red_dian'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.message_left_btn, "method 'onViewClick'");
    // The debounced listener lets only the first of several clicks that arrive together reach
    // onViewClick.
    view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClick(p0);
          }
        });
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the views, so the activity keeps no reference to them after
    // unbind.
    target.material_tabs = null;
    target.view_pager = null;
    target.tixin_red_dian = null;
    target.sixin_red_dian = null;
    target.tongzhi_red_dian = null;
    target.iv_delete = null;
  }
}
