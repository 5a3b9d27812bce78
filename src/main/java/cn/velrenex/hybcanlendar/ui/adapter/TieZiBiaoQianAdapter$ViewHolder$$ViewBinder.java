/*
 * Binds the rl_main and tv_name views of a TieZiBiaoQianAdapter row holder through ButterKnife's
 * finder, casting each to its field type, and clears both fields on unbind. findRequiredView
 * throws when either id is missing from the row layout.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class TieZiBiaoQianAdapter$ViewHolder$$ViewBinder<T extends TieZiBiaoQianAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.rl_main = null;
    target.tv_name = null;
  }
}
