/*
 * Connects MainActivity's view fields to the views in its layout. bind looks up each id through
 * the finder, casts the view to the field's type and assigns it, and gives the two text views
 * click listeners that call back into the activity. unbind clears the same six fields.
 */
package cn.velrenex.hybcanlendar;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.contentFL, "field 'contentFL'");
    target.contentFL = finder.castView(view, R.id.contentFL, "field 'contentFL'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_calendar, "field 'tvCalendar' and method 'onClick'");
    target.tvCalendar = finder.castView(view, R.id.tv_calendar, "field 'tvCalendar'");
    // The listener keeps this binder and the target, so later clicks reach target.onClick.
    view.setOnClickListener(new TvCalendarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onClick'");
    target.tvGroup = finder.castView(view, R.id.tv_group, "field 'tvGroup'");
    view.setOnClickListener(new TvGroupClickListener(this, target));
    view = finder.findRequiredView(source, R.id.menuLL, "field 'menuLL'");
    target.menuLL = finder.castView(view, R.id.menuLL, "field 'menuLL'");
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.contentFL = null;
    target.drawer = null;
    target.viewpager = null;
    target.tvCalendar = null;
    target.tvGroup = null;
    target.menuLL = null;
  }
}
