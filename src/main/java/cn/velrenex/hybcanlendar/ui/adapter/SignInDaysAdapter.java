/*
 * Draws a fixed row of seven check-in cells, each with a reward label and connecting lines. Cells
 * up to the current day within a seven-day cycle derived from signDays are highlighted, and the
 * current cell shows the day count below it.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.velrenex.hybcanlendar.R;

public class SignInDaysAdapter extends BaseAdapter {
    /**
     * Rewards for cells 0 to 6 while signDays is below 7; from 7 onward every cell shows +50.
     */
    private static String[] firstWeekSource = {"+5", "+10", "+15", "+20", "+30", "+40", "+50"};

    private Context mContext;

    private int signDays;

    public SignInDaysAdapter(Context pContext, int pSignDays) {
        this.mContext = pContext;

        this.signDays = pSignDays;
    }

    /**
     * Rows pick up the new value only when they are redrawn, such as after notifyDataSetChanged.
     */
    public void setSignDays(int pSignDays) {
        this.signDays = pSignDays;
    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Object getItem(int i) {
        // Cells carry no item object; getView uses only the position and signDays.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The context has to be an Activity, or this cast throws.
        View currentFocus = ((Activity) mContext).getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        int signWeek = signDays;

        int today = 0;

        // today is the zero-based cell of the latest check-in: signDays 10 gives (10-1)%7 = 2.
        // signDays 0 gives -1 and a negative value is kept as it is, so no cell is highlighted.
        if (signWeek > -1) {
            today = signWeek - 1;
            today = today % 7;
        } else {
            today = signWeek;
        }

        ViewHolder viewHolder;

        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.item_sign_in_days, null);

            viewHolder = new ViewHolder(view);

            view.setTag(viewHolder);
        }

        // firstWeekSource has seven entries, matching getCount, so i stays in range.
        if (signDays < 7) {
            viewHolder.tv_addSource.setText(firstWeekSource[i]);
        } else {
            viewHolder.tv_addSource.setText("+50");
        }

        // The edge cells hide their outer connector: the last cell has no right line and the first
        // has no left line.
        if (i == 6) {
            viewHolder.v_line_R.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.v_line_R.setVisibility(View.VISIBLE);
        }
        if (i == 0) {
            viewHolder.v_line_L.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.v_line_L.setVisibility(View.VISIBLE);
        }

        // Cleared first because only the current cell sets a day count and rows are recycled.
        viewHolder.tv_day.setText("");

        // Cells up to today are pink; the current cell's right line keeps the background color,
        // leading into the cells not yet reached.
        if (i <= today) {
            viewHolder.tv_addSource.setBackgroundResource(R.drawable.textview_circle_for_credits_pink);
            viewHolder.tv_addSource.setTextColor(mContext.getResources().getColorStateList(R.color.font_white));
            viewHolder.v_line_L.setBackgroundResource(R.color.pink);

            if (i == today) {
                viewHolder.v_line_R.setBackgroundResource(R.color.background);
                viewHolder.tv_day.setText(signDays + "天");

            } else {
                viewHolder.v_line_R.setBackgroundResource(R.color.pink);
            }
        } else {
            viewHolder.tv_addSource.setBackgroundResource(R.drawable.textview_circle_for_credits);
            viewHolder.tv_addSource.setTextColor(mContext.getResources().getColorStateList(R.color.cal_font_b));
            viewHolder.v_line_L.setBackgroundResource(R.color.background);
            viewHolder.v_line_R.setBackgroundResource(R.color.background);
        }

        return view;
    }

    class ViewHolder {
        @Bind(R.id.tv_addSource)
        TextView tv_addSource;
        @Bind(R.id.v_line_R)
        View v_line_R;
        @Bind(R.id.v_line_L)
        View v_line_L;
        @Bind(R.id.tv_day)
        TextView tv_day;

        /**
         * ButterKnife.bind fills the annotated fields from the given row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
