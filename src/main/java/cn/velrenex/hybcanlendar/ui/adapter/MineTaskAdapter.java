/*
 * Renders task rows for a ListView, each showing the task message, its score and a
 * my_count/max_count progress, with a section heading above row 0 and above the first row whose
 * new_task value differs from the row before it. getView finds that boundary lazily as rows are
 * drawn and keeps it in tag and isNewTastTag, so where headings go depends on rows having been
 * rendered in order from position 0. Once the boundary is known, later calls only compare the
 * position against 0 and tag.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;

import main.java.cn.velrenex.hybcanlendar.dao.TaskBean;

public class MineTaskAdapter extends BaseAdapter {
    private ArrayList<TaskBean> arrayList;
    private LayoutInflater inflater;
    private Activity activity;

    /**
     * The new_task value of the row that last opened a section during the scan; each later row is
     * compared with it until the boundary is found.
     */
    private  int isNewTastTag = 0;
    /**
     * Position of the first row of the second section; 0 means it is not found yet, since position
     * 0 can never be that boundary.
     */
    private int tag = 0;
    /**
     * Positions, as strings, where a heading was shown during the scan; if row 0 is drawn again
     * before the boundary is found, "0" is added again.
     */
    ArrayList<String > arr = new ArrayList<>();

    public MineTaskAdapter(Activity activity,ArrayList<TaskBean> arrayList){
        this.activity = activity;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        // Clears focus from the activity's focused view before each row is built.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        ViewHolder viewHolder ;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in their tag.
        if(view==null){
            view=inflater.inflate(R.layout.task_item, null);
            viewHolder=new ViewHolder();
            viewHolder.titleLayout = (LinearLayout) view.findViewById(R.id.item_title);
            viewHolder.newHandTaskText = (TextView) view.findViewById(R.id.new_heand_task);
            viewHolder.scoreText = (TextView) view.findViewById(R.id.scorll_num);
            viewHolder.nameText = (TextView) view.findViewById(R.id.text_name);
            viewHolder.distanceText = (TextView) view.findViewById(R.id.succ_distance);
            viewHolder.titleLine = view.findViewById(R.id.line_title);
            viewHolder.titleGray = view.findViewById(R.id.title_gary);

            view.setTag(viewHolder);
        }
        else{
            viewHolder= (ViewHolder) view.getTag();
        }
        TaskBean list = arrayList.get(position);

        //tag != 0 means the position where new_task changes (second section) is already known
        if (tag != 0) {
            if (position == 0) {
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.titleLine.setVisibility(View.VISIBLE);
                viewHolder.titleGray.setVisibility(View.VISIBLE);
                viewHolder.newHandTaskText.setText("新手任务");//新手任务
            } else if (position == tag) {
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.titleLine.setVisibility(View.VISIBLE);
                viewHolder.titleGray.setVisibility(View.VISIBLE);
                viewHolder.newHandTaskText.setText("每日任务");//每日任务
            } else {
                viewHolder.titleLayout.setVisibility(View.GONE);
                viewHolder.titleLine.setVisibility(View.GONE);
                viewHolder.titleGray.setVisibility(View.GONE);
            }
        } else {
            // Scanning branch: row 0 opens the first section and seeds isNewTastTag, and only the
            // title layout is toggled here, while titleLine and titleGray keep whatever visibility
            // they already had.
            if (position == 0) {
                arr.add(position + "");
                isNewTastTag = list.getNew_task();
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.newHandTaskText.setText("新手任务");//新手任务
            } else if (isNewTastTag != list.getNew_task()) {
                arr.add(position + "");
                tag = position;
                isNewTastTag = list.getNew_task();
                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                viewHolder.newHandTaskText.setText("每日任务");//每日任务
            } else {
                viewHolder.titleLayout.setVisibility(View.GONE);
            }
        }

        viewHolder.nameText.setText(list.getMsg());
        viewHolder.scoreText.setText(list.getScore());
        // Progress is shown as my_count/max_count, so 3 of 5 reads 3/5.
        viewHolder.distanceText.setText(list.getMy_count()+"/"+list.getMax_count());

        return view;
    }

    /**
     * Holds the row's child views so that recycled rows skip findViewById.
     */
    class ViewHolder{
        LinearLayout titleLayout;
        TextView newHandTaskText;
        TextView nameText;
        TextView scoreText;
        TextView distanceText;
        View titleLine;
        View titleGray;

    }

}
