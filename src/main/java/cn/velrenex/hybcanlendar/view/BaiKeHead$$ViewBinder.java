/*
 * Binding code in ButterKnife's ViewBinder form for BaiKeHead: bind looks up three required views
 * by id and gives each its own listener holding this binder and the target. A missing view makes
 * findRequiredView fail with the given description. unbind keeps no references and clears nothing.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class BaiKeHead$$ViewBinder<T extends BaiKeHead> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tieshi, "method 'viewOnClick'");
    view.setOnClickListener(new BaiKeHeadFirstClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_jiqiao, "method 'viewOnClick'");
    view.setOnClickListener(new BaiKeHeadSecondClickListener(this, target));
    view = finder.findRequiredView(source, R.id.ll_zhinan, "method 'viewOnClick'");
    view.setOnClickListener(new BaiKeHeadThirdClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
