/*
 * Connects MyBasicInfoEditActivity to its inflated layout. bind looks up seven views by id in
 * source, casts each to the type of the matching target field and stores it. It then gives each of
 * seven row containers its own click listener, built from this binder and the target. unbind
 * clears the seven view fields so the target stops holding them.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class MyBasicInfoEditActivity$$ViewBinder<T extends MyBasicInfoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails, using the quoted description, when the id is absent from source,
   * so a layout missing any of these ids stops binding at that point. castView then checks the
   * view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_zhanghao, "field 'tv_zhanghao'");
    target.tv_zhanghao = finder.castView(view, R.id.tv_zhanghao, "field 'tv_zhanghao'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_lv, "field 'tv_lv'");
    target.tv_lv = finder.castView(view, R.id.tv_lv, "field 'tv_lv'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
    target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tv_weibo'");
    target.tv_weibo = finder.castView(view, R.id.tv_weibo, "field 'tv_weibo'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    // The row containers are not kept in fields; only their listeners refer back to the target,
    // and each row gets a distinct listener class.
    view = finder.findRequiredView(source, R.id.ll_avatar, "method 'onViewClick'");
    view.setOnClickListener(new ProfileViewClickListenerT(this, target));
    view = finder.findRequiredView(source, R.id.ll_nickname, "method 'onViewClick'");
    view.setOnClickListener(new ProfileViewClickListenerU(this, target));
    view = finder.findRequiredView(source, R.id.ll_lv, "method 'onViewClick'");
    view.setOnClickListener(new ProfileViewClickListenerV(this, target));
    view = finder.findRequiredView(source, R.id.ll_pwd, "method 'onViewClick'");
    view.setOnClickListener(new ProfileViewClickListenerW(this, target));
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onViewClick'");
    view.setOnClickListener(new ProfileViewClickListenerX(this, target));
    view = finder.findRequiredView(source, R.id.ll_weibo, "method 'onViewClick'");
    view.setOnClickListener(new ProfileViewClickListenerY(this, target));
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'onViewClick'");
    view.setOnClickListener(new ProfileViewClickListenerZ(this, target));
  }

  /**
   * The click listeners set in bind stay attached to the row views; only the seven field
   * references are cleared.
   */
  @Override public void unbind(T target) {
    target.iv_avatar = null;
    target.tv_zhanghao = null;
    target.tv_nickname = null;
    target.tv_lv = null;
    target.tv_weixin = null;
    target.tv_weibo = null;
    target.tv_qq = null;
  }
}
