/*
 * Opens YunDiaryAtivity for the tapped diary entry, passing its date and, when present, its id as
 * extras.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alvolix.ui.activity.YunDiaryAtivity;

/**
 * 日记列表点击事件
 */
class DiaryItemClickListener implements AdapterView.OnItemClickListener {

    final MyDiaryActivity activity;

    DiaryItemClickListener(MyDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into diaryList, so the list must hold the rows in
        // the order the adapter shows them.
        Intent intent = new Intent(activity.context, YunDiaryAtivity.class);
        // An empty id is left out, so the receiver gets no diary_id extra rather than an empty
        // one; diary_date is always sent.
        if (!TextUtils.isEmpty(activity.diaryList.get(position)._id)) {
            intent.putExtra("diary_id", activity.diaryList.get(position)._id);
        }
        intent.putExtra("diary_date", activity.diaryList.get(position).opt_date);
        activity.startActivity(intent);
    }
}
