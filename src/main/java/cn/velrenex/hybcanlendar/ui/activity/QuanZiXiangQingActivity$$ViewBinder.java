/*
 * Binds the views of QuanZiXiangQingActivity from its layout and releases them again. bind looks
 * up each view by its R.id through the ButterKnife Finder, casts it to the type of the target
 * field and stores it on the activity. For iv_group_change and tv_yisheng it also installs a click
 * listener built from this binder and the target. unbind nulls the same ten fields, and bind must
 * run before the activity's showDetail or getLoadingTarget read them.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

import com.facebook.drawee.view.SimpleDraweeView;

import io.karim.MaterialTabs;

public class QuanZiXiangQingActivity$$ViewBinder<T extends QuanZiXiangQingActivity>
implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails for a missing id instead of returning null, so a layout lacking any of
   * these ids stops binding at that view. The quoted text names the field in that failure message.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.iv_logo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'"), R.id.iv_logo, "field 'iv_logo'");
    target.tv_group_name = finder.castView(finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'"), R.id.tv_group_name, "field 'tv_group_name'");
    target.tv_group_jieshao = finder.castView(finder.findRequiredView(source, R.id.tv_group_jieshao, "field 'tv_group_jieshao'"), R.id.tv_group_jieshao, "field 'tv_group_jieshao'");
    target.tv_huaiyunrenshu = finder.castView(finder.findRequiredView(source, R.id.tv_huaiyunrenshu, "field 'tv_huaiyunrenshu'"), R.id.tv_huaiyunrenshu, "field 'tv_huaiyunrenshu'");
    // The same view serves as the field and the click source, so iv_group_change clicks go to
    // QuanZiDetailFollowClickListener.
    View view = finder.findRequiredView(source, R.id.iv_group_change, "field 'iv_group_change' and method 'onViewClick'");
    target.iv_group_change = finder.castView(view, R.id.iv_group_change, "field 'iv_group_change'");
    view.setOnClickListener(new QuanZiDetailFollowClickListener(this, target));
    target.mt_title = finder.castView(finder.findRequiredView(source, R.id.mt_title, "field 'mt_title'"), R.id.mt_title, "field 'mt_title'");
    target.ll_material_tabs = finder.castView(finder.findRequiredView(source, R.id.ll_material_tabs, "field 'll_material_tabs'"), R.id.ll_material_tabs, "field 'll_material_tabs'");
    target.vp_main = finder.castView(finder.findRequiredView(source, R.id.vp_main, "field 'vp_main'"), R.id.vp_main, "field 'vp_main'");
    // The local view variable is reused for the second clickable view, which gets its own
    // listener, QuanZiDetailDoctorClickListener, built the same way.
    view = finder.findRequiredView(source, R.id.tv_yisheng, "field 'tv_yisheng' and method 'onViewClick'");
    target.tv_yisheng = finder.castView(view, R.id.tv_yisheng, "field 'tv_yisheng'");
    view.setOnClickListener(new QuanZiDetailDoctorClickListener(this, target));
    target.rl_main = finder.castView(finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'"), R.id.rl_main, "field 'rl_main'");
  }

  /**
   * Clears exactly the fields bind filled. The click listeners set in bind stay on their views;
   * only the activity's references are dropped.
   */
  public void unbind(T target) {
    target.iv_logo = null;
    target.tv_group_name = null;
    target.tv_group_jieshao = null;
    target.tv_huaiyunrenshu = null;
    target.iv_group_change = null;
    target.mt_title = null;
    target.ll_material_tabs = null;
    target.vp_main = null;
    target.tv_yisheng = null;
    target.rl_main = null;
  }
}
