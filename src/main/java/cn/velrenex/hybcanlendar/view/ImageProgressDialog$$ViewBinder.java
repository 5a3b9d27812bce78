/*
 * Connects the six view fields of ImageProgressDialog to the matching views in its layout, and
 * clears them again. bind looks each id up in source through the finder and casts it to the
 * field's type. unbind sets the same fields back to null.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class ImageProgressDialog$$ViewBinder<T extends ImageProgressDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: findRequiredView fails with a message naming the field when the id
   * is absent from source. castView fails when the view's type does not match the field, so the
   * layout and the field types must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.pb_progress = finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
    view = (View) finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = (View) finder.findRequiredView(source, R.id.tv_progress_item, "field 'tv_progress_item'");
    target.tv_progress_item = finder.castView(view, R.id.tv_progress_item, "field 'tv_progress_item'");
    view = (View) finder.findRequiredView(source, R.id.tv_progress_all, "field 'tv_progress_all'");
    target.tv_progress_all = finder.castView(view, R.id.tv_progress_all, "field 'tv_progress_all'");
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = (View) finder.findRequiredView(source, R.id.tv_retry, "field 'tv_retry'");
    target.tv_retry = finder.castView(view, R.id.tv_retry, "field 'tv_retry'");
  }

  /**
   * Only drops the references; after this the target must not touch these fields until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.pb_progress = null;
    target.tv_message = null;
    target.tv_progress_item = null;
    target.tv_progress_all = null;
    target.tv_cancel = null;
    target.tv_retry = null;
  }
}
