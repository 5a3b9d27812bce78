/*
 * Binds the three text views of a QuanZiJianJieFragment from a source view and clears them again.
 * bind finds each view by id as a required view and casts it into the matching field, and unbind
 * sets the same three fields back to null.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class QuanZiJianJieFragment$$ViewBinder<T extends QuanZiJianJieFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'tv_jianjie'");
    target.tv_jianjie = finder.castView(view, R.id.tv_jianjie, "field 'tv_jianjie'");
    view = finder.findRequiredView(source, R.id.tv_tuandui, "field 'tv_tuandui'");
    target.tv_tuandui = finder.castView(view, R.id.tv_tuandui, "field 'tv_tuandui'");
    view = finder.findRequiredView(source, R.id.tv_dizhi, "field 'tv_dizhi'");
    target.tv_dizhi = finder.castView(view, R.id.tv_dizhi, "field 'tv_dizhi'");
  }

  @Override public void unbind(T target) {
    target.tv_jianjie = null;
    target.tv_tuandui = null;
    target.tv_dizhi = null;
  }
}
