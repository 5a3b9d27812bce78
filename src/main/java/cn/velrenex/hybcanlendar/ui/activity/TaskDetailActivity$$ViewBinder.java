/*
 * Fills TaskDetailActivity's five view fields from their layout ids. findRequiredView fails with
 * the quoted field description when a view is missing. Only btn_name also gets a click listener,
 * built from this binder and the target. unbind clears the same five fields so the activity no
 * longer holds those views.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.score_text, "field 'score_text'");
    target.score_text = finder.castView(view, R.id.score_text, "field 'score_text'");
    view = finder.findRequiredView(source, R.id.my_scorse, "field 'my_scorse'");
    target.my_scorse = finder.castView(view, R.id.my_scorse, "field 'my_scorse'");
    view = finder.findRequiredView(source, R.id.my_scorse_all, "field 'my_scorse_all'");
    target.my_scorse_all = finder.castView(view, R.id.my_scorse_all, "field 'my_scorse_all'");
    view = finder.findRequiredView(source, R.id.task_content, "field 'task_content'");
    target.task_content = finder.castView(view, R.id.task_content, "field 'task_content'");
    view = finder.findRequiredView(source, R.id.btn_name, "field 'btn_name' and method 'onViewClick'");
    target.btn_name = finder.castView(view, R.id.btn_name, "field 'btn_name'");
    // The btn_name click listener is the path by which a click reaches the target's onViewClick.
    view.setOnClickListener(new TaskDetailClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.score_text = null;
    target.my_scorse = null;
    target.my_scorse_all = null;
    target.task_content = null;
    target.btn_name = null;
  }
}
