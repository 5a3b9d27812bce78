/*
 * Wires the views of NewUserActivity's layout into its fields and routes clicks on the back icon
 * and the confirm text to its onViewClick; unbind clears the same five fields so the activity no
 * longer holds the views.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.edittext.EditTextLayout;

public class NewUserActivity$$ViewBinder<T extends NewUserActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.et_yaoqingma, "field 'et_yaoqingma'");
    target.et_yaoqingma = finder.castView(view, R.id.et_yaoqingma, "field 'et_yaoqingma'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores further clicks that arrive in the same short window, so a
    // double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onViewClick'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    // Shares the handler with iv_back, and onViewClick tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.et_nickname = null;
    target.et_yaoqingma = null;
    target.iv_back = null;
    target.title_text = null;
    target.tv_ok = null;
  }
}
