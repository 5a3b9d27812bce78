/*
 * Shows the details of one task from a TaskBean passed as a parcelable extra. readExtras stores
 * it, or an empty bean if it is absent, and initView copies its non-empty fields into the bound
 * views and the title. The action button is greyed and disabled once the user's count equals the
 * maximum. Clicking it opens an activity chosen by the task type and then closes this screen.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.velrenex.hybcanlendar.R;

import com.alvolix.mode.HaoEvent;
import com.alvolix.util.request.FeedRequest;
import com.umeng.analytics.MobclickAgent;

import main.java.cn.velrenex.hybcanlendar.dao.TaskBean;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseAppCompatActivity;
import main.java.cn.velrenex.hybcanlendar.ui.base.BaseTitleActivity;

public class TaskDetailActivity extends BaseTitleActivity implements View.OnClickListener {

  @Bind(R.id.score_text) TextView score_text;
  @Bind(R.id.my_scorse) TextView my_scorse;
  @Bind(R.id.my_scorse_all) TextView my_scorse_all;
  @Bind(R.id.task_content) TextView task_content;
  @Bind(R.id.btn_name) TextView btn_name;

  public static String EXTRA_TASK_BEAN = "task_bean";

  private TaskBean taskBean;

  @Override protected int getLayoutId() {
    return R.layout.task_detail_layout;
  }

  @Override protected void initView() {
    initTitleViews();
  }

  /**
   * Reads taskBean, so it relies on readExtras having run before initView.
   */
  private void initTitleViews() {
    if (taskBean != null) {
      // The counts are compared as strings. "3" and "3" disable the button, while "2" and "3" keep
      // it active; "03" and "3" would count as different.
      if (taskBean.getMy_count().equals(taskBean.getMax_count())) {
        btn_name.setClickable(false);
        btn_name.setBackgroundColor(Color.GRAY);
      } else {
        btn_name.setClickable(true);
        btn_name.setBackgroundColor(0xFFFF6688);
      }
      if (!TextUtils.isEmpty(taskBean.getContent())) {
        task_content.setText(taskBean.getContent());
      }
      if (!TextUtils.isEmpty(taskBean.getScore())) {
        score_text.setText(taskBean.getScore());
      }
      if (!TextUtils.isEmpty(taskBean.getMy_count())) {
        my_scorse.setText(taskBean.getMy_count());
      }
      if (!TextUtils.isEmpty(taskBean.getMax_count())) {
        // The leading slash lets the two count views read together as, for example, "2/3".
        my_scorse_all.setText("/" + taskBean.getMax_count());
      }
      if (!TextUtils.isEmpty(taskBean.getMsg())) {
        setTitleText(taskBean.getMsg());
      }
      if (!TextUtils.isEmpty(taskBean.getBtn_name())) {
        btn_name.setText(taskBean.getBtn_name());
      }
    }
  }

  @OnClick({ R.id.btn_name }) public void onViewClick(View vIew) {
    switch (vIew.getId()) {

      case R.id.btn_name:
        handleButtonClick();

        break;
    }
  }

  /**
   * A null or empty type does nothing and keeps the screen open. Any non-empty type finishes the
   * activity after the switch, including a type that matches no case and starts nothing.
   */
  private void handleButtonClick() {
    if (!TextUtils.isEmpty(taskBean.getType())) {
      switch (taskBean.getType()) {
        case "reply": //参与回复
          Intent replyIntnet = new Intent(this, GroupTagActivity.class);
          startActivity(replyIntnet);

          break;
        case "topic": //发表说说
          Intent topicIntnet = new Intent(this, GroupTagActivity.class);
          startActivity(topicIntnet);
          break;
        case "avatar": //完善资料
          Intent editIntnet = new Intent(this, MyBasicInfoEditActivity.class);
          startActivity(editIntnet);
          break;
        case "art_share": //分享文章
          Intent podIntnet = new Intent(this, HaoYunBaiKeActivity.class);
          startActivity(podIntnet);
          break;
        case "topic_share": //分享话题
          Intent topicShareIntnet = new Intent(this, GroupTagActivity.class);

          startActivity(topicShareIntnet);
          break;
        case "share_app": //分享app
          Intent shareIntent = new Intent(this, FenXiangActivity.class);
          // The share screen receives "jifen" as both key and value.
          shareIntent.putExtra("jifen", "jifen");
          startActivity(shareIntent);
          break;
        case "submit_reply":  //去反馈
          Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
          // The feedback screen is opened with edit_flag set to 1.
          feedbackIntent.putExtra("edit_flag", 1);
          startActivity(feedbackIntent);
          break;
      }
      finish();
    }
  }

  @Override protected void onHaoEvent(HaoEvent event) {

  }

  /**
   * Every stop cancels the FeedRequest requests tied to this activity.
   */
  @Override protected void onStop() {
    super.onStop();
    FeedRequest.cancelRequests(this, this);
  }

  @Override protected boolean usesEventBus() {
    return true;
  }

  @Override protected View getLoadingTarget() {
    return null;
  }

  /**
   * Guarantees taskBean is non-null after this call by substituting an empty TaskBean when the
   * extra is missing.
   */
  @Override protected void readExtras(Bundle extras) {
    taskBean = extras.getParcelable(EXTRA_TASK_BEAN);
    if (taskBean == null) {

      taskBean = new TaskBean();
    }
  }

  @Override protected boolean needsToolbar() {
    return false;
  }

  @Override protected BaseAppCompatActivity.TransitionMode getTransitionMode() {
    return null;
  }

  @Override protected boolean isFullScreen() {
    return false;
  }

  @Override protected boolean isTranslucent() {
    return false;
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
