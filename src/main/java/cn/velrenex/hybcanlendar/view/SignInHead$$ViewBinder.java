package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

/**
 * Binds SignInHead's points text and day strip, and sends taps on the points total to viewOnClick.
 */
public class SignInHead$$ViewBinder<T extends SignInHead> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_score_total, "field 'tv_score_total'");
    target.tv_score_total = finder.castView(view, R.id.tv_score_total, "field 'tv_score_total'");
    view = finder.findRequiredView(source, R.id.gv_sign_days, "field 'gv_sign_days'");
    target.gv_sign_days = finder.castView(view, R.id.gv_sign_days, "field 'gv_sign_days'");
    view = finder.findRequiredView(source, R.id.ll_score_total, "method 'viewOnClick'");
    view.setOnClickListener(new SignInHeadClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tv_score_total = null;
    target.gv_sign_days = null;
  }
}
