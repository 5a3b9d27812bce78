/*
 * Connects the share screen's views to fields of FenXiangActivity and wires its seven share rows
 * to click listeners. bind looks up each view by id in source, casts the three display views into
 * the target's fields, and gives each share row its own listener class built from this binder and
 * the target. unbind clears only the three fields, so the click listeners stay set on the row
 * views.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class FenXiangActivity$$ViewBinder<T extends FenXiangActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The description string passed with each lookup names the field or method being bound;
   * ButterKnife uses it in the error raised when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_TouXiang, "field 'ivTouXiang'");
    target.ivTouXiang = finder.castView(view, R.id.iv_TouXiang, "field 'ivTouXiang'");
    view = (View) finder.findRequiredView(source, R.id.tv_UserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_UserName, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.tv_HaoYunHao, "field 'tvHaoYunHao'");
    target.tvHaoYunHao = finder.castView(view, R.id.tv_HaoYunHao, "field 'tvHaoYunHao'");
    // The seven rows all map to viewOnClick, but each gets a distinct listener class, and every
    // one is constructed with the binder and the target activity.
    view = (View) finder.findRequiredView(source, R.id.ll_WeiXin, "method 'viewOnClick'");
    view.setOnClickListener(new FenXiangFirstClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_PengYouQuan, "method 'viewOnClick'");
    view.setOnClickListener(new FenXiangSecondClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_YouJian, "method 'viewOnClick'");
    view.setOnClickListener(new FenXiangThirdClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_DuanXin, "method 'viewOnClick'");
    view.setOnClickListener(new FenXiangFourthClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_QQ, "method 'viewOnClick'");
    view.setOnClickListener(new FenXiangFifthClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_KongJian, "method 'viewOnClick'");
    view.setOnClickListener(new FenXiangSixthClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.ll_WeiBo, "method 'viewOnClick'");
    view.setOnClickListener(new FenXiangSeventhClickListener(this, target));
  }

  /**
   * Only the view fields are nulled; no listener is removed here.
   */
  @Override public void unbind(T target) {
    target.ivTouXiang = null;
    target.tvUserName = null;
    target.tvHaoYunHao = null;
  }
}
