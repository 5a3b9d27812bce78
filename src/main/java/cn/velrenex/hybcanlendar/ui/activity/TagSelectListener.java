/*
 * Toggles the post's tag when a row in the tag list is tapped. tagAdapter.select holds the chosen
 * row, or -1 for none. tagType holds the chosen tag's t_type, or 0 for none. tv_biaoqian shows the
 * tag name in pink, or the default label in gray.
 */
package main.java.cn.velrenex.hybcanlendar.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.velrenex.hybcanlendar.R;

class TagSelectListener implements AdapterView.OnItemClickListener {
    final NewAddNewArticalActivity activity;

    TagSelectListener(NewAddNewArticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the selected row again clears the choice. Tapping another row, say 3 while row 1
        // is selected, moves the selection to 3.
        if(activity.tagAdapter.select == position) {
            activity.tagAdapter.select = -1;
            activity.tagType = 0;
            activity.tv_biaoqian.setText("\u6807\u7B7E");
            activity.tv_biaoqian.setBackgroundResource(R.drawable.frame_circular_gray);
            activity.tv_biaoqian.setTextColor(activity.context.getResources().getColor(R.color.new_color_gary_66));
        } else {
            activity.tagAdapter.select = position;
            activity.tagType = activity.tagList.get(position).getT_type();
            activity.tv_biaoqian.setText(activity.tagList.get(position).getName());
            activity.tv_biaoqian.setBackgroundResource(R.drawable.frame_circular_pink);
            activity.tv_biaoqian.setTextColor(activity.context.getResources().getColor(R.color.pink));
        }
        // Notifying redraws the rows so the adapter can show the new select value.
        activity.tagAdapter.notifyDataSetChanged();
    }
}
