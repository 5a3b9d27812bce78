/*
 * Connects LoginActivity's view fields to its inflated layout, and later detaches them. bind looks
 * up each view by resource id through the ButterKnife Finder and casts it to the field's declared
 * type. For the six tappable views it also installs a click listener built from this binder and
 * the target. unbind undoes the field assignments, so bind must run only once the layout exists.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import main.java.cn.velrenex.hybcanlendar.view.edittext.EditTextLayout;

/**
 * T is bounded by LoginActivity so the binder can write the activity's package-visible view fields
 * directly. Those fields must therefore stay non-private.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the Finder searches for views. The description strings go into ButterKnife's
   * error text, so a missing required id fails here and names the field, instead of surfacing
   * later as a null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused from one lookup to the next. It holds the found view only long enough for the
    // cast and, for clickable ids, the listener install.
    View view;
    view = finder.findRequiredView(source, R.id.tv_rigst, "field 'tv_rigst' and method 'onViewClick'");
    target.tv_rigst = finder.castView(view, R.id.tv_rigst, "field 'tv_rigst'");
    // Each clickable view gets its own listener object built from this binder and the target.
    // These six ids match the @OnClick list on onViewClick, so adding an id there also needs a
    // lookup and a listener here.
    view.setOnClickListener(new LoginViewClickListenerB(this, target));
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClick'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");
    view.setOnClickListener(new LoginViewClickListenerC(this, target));
    // Views that take no taps are found and cast in a single expression, and no listener is
    // attached.
    target.iv_logo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'"), R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.iv_left_btn, "field 'iv_left_btn' and method 'onViewClick'");
    target.iv_left_btn = finder.castView(view, R.id.iv_left_btn, "field 'iv_left_btn'");
    view.setOnClickListener(new LoginViewClickListenerD(this, target));
    target.tv_logo_text = finder.castView(finder.findRequiredView(source, R.id.tv_logo_text, "field 'tv_logo_text'"), R.id.tv_logo_text, "field 'tv_logo_text'");
    target.tv_logo_text_two = finder.castView(finder.findRequiredView(source, R.id.tv_logo_text_two, "field 'tv_logo_text_two'"), R.id.tv_logo_text_two, "field 'tv_logo_text_two'");
    target.ll_buttom_linear = finder.castView(finder.findRequiredView(source, R.id.ll_buttom_linear, "field 'll_buttom_linear'"), R.id.ll_buttom_linear, "field 'll_buttom_linear'");
    target.ll_top = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'll_top'"), R.id.ll_top, "field 'll_top'");
    target.ll_input_yanzhenma = finder.castView(finder.findRequiredView(source, R.id.ll_input_yanzhenma, "field 'll_input_yanzhenma'"), R.id.ll_input_yanzhenma, "field 'll_input_yanzhenma'");
    target.ll_login_mode = finder.castView(finder.findRequiredView(source, R.id.ll_login_mode, "field 'll_login_mode'"), R.id.ll_login_mode, "field 'll_login_mode'");
    target.tv_login_top = finder.castView(finder.findRequiredView(source, R.id.tv_login_top, "field 'tv_login_top'"), R.id.tv_login_top, "field 'tv_login_top'");
    target.et_userphone = finder.castView(finder.findRequiredView(source, R.id.et_userphone, "field 'et_userphone'"), R.id.et_userphone, "field 'et_userphone'");
    view = finder.findRequiredView(source, R.id.tv_get_yanzhengma, "field 'tv_get_yanzhengma' and method 'onViewClick'");
    target.tv_get_yanzhengma = finder.castView(view, R.id.tv_get_yanzhengma, "field 'tv_get_yanzhengma'");
    view.setOnClickListener(new LoginViewClickListenerE(this, target));
    target.ed_yanzhengma = finder.castView(finder.findRequiredView(source, R.id.ed_yanzhengma, "field 'ed_yanzhengma'"), R.id.ed_yanzhengma, "field 'ed_yanzhengma'");
    view = finder.findRequiredView(source, R.id.go_login, "field 'go_login' and method 'onViewClick'");
    target.go_login = finder.castView(view, R.id.go_login, "field 'go_login'");
    view.setOnClickListener(new LoginViewClickListenerF(this, target));
    view = finder.findRequiredView(source, R.id.tv_timer_down, "field 'tv_timer_down' and method 'onViewClick'");
    target.tv_timer_down = finder.castView(view, R.id.tv_timer_down, "field 'tv_timer_down'");
    view.setOnClickListener(new LoginViewClickListenerG(this, target));
  }

  /**
   * Clears the same sixteen fields that bind set, in the same order, so the activity stops
   * referencing the view tree. It does not remove the click listeners set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_rigst = null;
    target.tv_login = null;
    target.iv_logo = null;
    target.iv_left_btn = null;
    target.tv_logo_text = null;
    target.tv_logo_text_two = null;
    target.ll_buttom_linear = null;
    target.ll_top = null;
    target.ll_input_yanzhenma = null;
    target.ll_login_mode = null;
    target.tv_login_top = null;
    target.et_userphone = null;
    target.tv_get_yanzhengma = null;
    target.ed_yanzhengma = null;
    target.go_login = null;
    target.tv_timer_down = null;
  }
}
