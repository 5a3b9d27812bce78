/*
 * Binds the views of an EditUserInfoActivity. bind looks up eleven views by id in source, casts
 * each to the type of its field and stores it on the target. It attaches a separate click listener
 * object to six of them, each built from this binder and the target. unbind later clears the same
 * eleven fields.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is missing from source, the finder fails at that lookup. Its message uses the quoted
   * description, which names the field and, for clickable views, onViewClick. The single local
   * view is reused: each pair of lines looks a view up and then casts it before the next lookup
   * replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_menses_day, "field 'tv_menses_day'");
    target.tv_menses_day = finder.castView(view, R.id.tv_menses_day, "field 'tv_menses_day'");
    view = finder.findRequiredView(source, R.id.tv_menses_zhouqi, "field 'tv_menses_zhouqi'");
    target.tv_menses_zhouqi = finder.castView(view, R.id.tv_menses_zhouqi, "field 'tv_menses_zhouqi'");
    view = finder.findRequiredView(source, R.id.tv_after_menses, "field 'tv_after_menses'");
    target.tv_after_menses = finder.castView(view, R.id.tv_after_menses, "field 'tv_after_menses'");
    view = finder.findRequiredView(source, R.id.tv_beiyun, "field 'tv_beiyun'");
    target.tv_beiyun = finder.castView(view, R.id.tv_beiyun, "field 'tv_beiyun'");
    view = finder.findRequiredView(source, R.id.tv_rigst, "field 'tv_rigst' and method 'onViewClick'");
    target.tv_rigst = finder.castView(view, R.id.tv_rigst, "field 'tv_rigst'");
    // The listener goes on the view that was just found, before view is reassigned, so each
    // clickable id gets its own listener instance.
    view.setOnClickListener(
      new EditUserInfoClickOne(this, target));
    view = finder.findRequiredView(source, R.id.ll_menses_days, "field 'll_menses_days' and method 'onViewClick'");
    target.ll_menses_days = finder.castView(view, R.id.ll_menses_days, "field 'll_menses_days'");
    view.setOnClickListener(
      new EditUserInfoClickTwo(this, target));
    view = finder.findRequiredView(source, R.id.ll_menses_zhouqi, "field 'll_menses_zhouqi' and method 'onViewClick'");
    target.ll_menses_zhouqi = finder.castView(view, R.id.ll_menses_zhouqi, "field 'll_menses_zhouqi'");
    view.setOnClickListener(
      new EditUserInfoClickThree(this, target));
    view = finder.findRequiredView(source, R.id.ll_mensens_after_date, "field 'll_mensens_after_date' and method 'onViewClick'");
    target.ll_mensens_after_date = finder.castView(view, R.id.ll_mensens_after_date, "field 'll_mensens_after_date'");
    view.setOnClickListener(
      new EditUserInfoClickFour(this, target));
    view = finder.findRequiredView(source, R.id.ll_begin_beiyun_date, "field 'll_begin_beiyun_date' and method 'onViewClick'");
    target.ll_begin_beiyun_date = finder.castView(view, R.id.ll_begin_beiyun_date, "field 'll_begin_beiyun_date'");
    view.setOnClickListener(
      new EditUserInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The field here is ivLeftBtn while the id is iv_left_btn. Its listener class differs from the
    // other five.
    view = finder.findRequiredView(source, R.id.iv_left_btn, "field 'ivLeftBtn' and method 'onViewClick'");
    target.ivLeftBtn = finder.castView(view, R.id.iv_left_btn, "field 'ivLeftBtn'");
    view.setOnClickListener(
      new EditUserInfoDebounceListener(this, target));
  }

  /**
   * Clears exactly the eleven fields that bind assigned, in the same order. Listeners already set
   * on the views are left in place here.
   */
  @Override public void unbind(T target) {
    target.tv_menses_day = null;
    target.tv_menses_zhouqi = null;
    target.tv_after_menses = null;
    target.tv_beiyun = null;
    target.tv_rigst = null;
    target.ll_menses_days = null;
    target.ll_menses_zhouqi = null;
    target.ll_mensens_after_date = null;
    target.ll_begin_beiyun_date = null;
    target.tv_title = null;
    target.ivLeftBtn = null;
  }
}
