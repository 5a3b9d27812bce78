/*
 * Feeds a PinnedSectionListView with plain text rows built from PinnedItem objects. Items of type
 * 1 are styled as section headers and all others as clickable entries. Row views come from
 * ArrayAdapter and are restyled on every bind.
 */
package main.java.cn.velrenex.hybcanlendar.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.PinnedItem;
import main.java.cn.velrenex.hybcanlendar.view.PinnedSectionListView;

public class PinnedListAdpter extends ArrayAdapter<PinnedItem> implements PinnedSectionListView.PinnedSectionAdapter {

    private List<PinnedItem> pinnedItems;
    private Context context;

    public PinnedListAdpter(Context context, int resId, int textviewResId, List<PinnedItem> objects) {
        super(context, resId, textviewResId, objects);
        pinnedItems = objects;
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so every item's type value must be 0 or 1 to stay within the range the
        // list expects.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Returns pinned only when the value passed is 1, the same value that getView styles as a
        // header.
        return position == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context has to be an Activity, or this cast throws.
        View currentFocus = ((Activity) context).getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        // The row view that ArrayAdapter returns must itself be a TextView for this cast to hold.
        TextView v = (TextView) super.getView(position, convertView, parent);
        // The entry defaults are applied first so that a recycled header row does not keep its
        // header styling.
        v.setTextColor(context.getResources().getColor(R.color.font_black));
        v.setTextSize(16);
        if (getItem(position).type == 1) {
            v.setBackgroundColor(context.getResources().getColor(R.color.background));
            v.setTextColor(context.getResources().getColor(R.color.cal_font_b));
            v.setTextSize(12);
        } else {
            v.setBackgroundResource(R.drawable.layout_click_bg);
        }
        // Replaces the text ArrayAdapter set with the toString of the item at this position in the
        // same list.
        v.setText(pinnedItems.get(position).toString());
        return v;
    }

}
