/*
 * Opens the task detail screen for a tapped task, passing the TaskBean at that position under
 * EXTRA_TASK_BEAN. The position is used directly as an index into the tasks list, so rows and list
 * entries must line up one-to-one.
 */
package main.java.cn.velrenex.hybcanlendar.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import main.java.cn.velrenex.hybcanlendar.dao.TaskBean;
import main.java.cn.velrenex.hybcanlendar.ui.activity.TaskDetailActivity;

class ScoreTaskItemClickListener implements AdapterView.OnItemClickListener {

    final ScoreTaskFragment scoreTaskFragment;

    ScoreTaskItemClickListener(ScoreTaskFragment scoreTaskFragment) {
        this.scoreTaskFragment = scoreTaskFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TaskBean bean = scoreTaskFragment.tasks.get(position);
        Intent intent = new Intent(scoreTaskFragment.getActivity(), TaskDetailActivity.class);
        intent.putExtra(TaskDetailActivity.EXTRA_TASK_BEAN, bean);
        scoreTaskFragment.startActivity(intent);
    }
}
