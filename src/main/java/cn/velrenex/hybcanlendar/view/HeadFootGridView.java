package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * A GridView with header views above its cells, each spanning the whole width. Item clicks report
 * positions in the data adapter, not counting the headers.
 */
public class HeadFootGridView extends GridView {

    private final ArrayList<View> mHeaderViews = new ArrayList<View>();
    private ListAdapter mDataAdapter;
    /** The column count asked for; set during the super constructor, so it has no initialiser. */
    private int mColumns;

    public HeadFootGridView(Context context) {
        super(context);
    }

    public HeadFootGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNumColumns(int numColumns) {
        mColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mDataAdapter != null) {
            super.setAdapter(new HeaderAdapter(mDataAdapter));
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mDataAdapter = adapter;
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new HeaderSkippingClickListener(listener));
    }

    private int columnCount() {
        return mColumns > 0 ? mColumns : 1;
    }

    /** Number of grid positions the headers take: one full row each. */
    private int headerSlots() {
        return mHeaderViews.size() * columnCount();
    }

    /**
     * Passes clicks on data cells on with the data position.
     */
    private class HeaderSkippingClickListener implements OnItemClickListener {
        private final OnItemClickListener listener;

        HeaderSkippingClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int dataPosition = position - headerSlots();
            if (dataPosition >= 0) {
                listener.onItemClick(parent, view, dataPosition, id);
            }
        }
    }

    /**
     * The data adapter behind one row per header: the row's first cell holds the header, measured
     * across the full width, and the other cells are empty fillers of the same height.
     */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter data;

        HeaderAdapter(ListAdapter data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return headerSlots() + data.getCount();
        }

        @Override
        public Object getItem(int position) {
            int dataPosition = position - headerSlots();
            return dataPosition < 0 ? null : data.getItem(dataPosition);
        }

        @Override
        public long getItemId(int position) {
            int dataPosition = position - headerSlots();
            return dataPosition < 0 ? -1 : data.getItemId(dataPosition);
        }

        @Override
        public boolean hasStableIds() {
            return data.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return data.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int dataPosition = position - headerSlots();
            // Header cells are never recycled.
            return dataPosition < 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : data.getItemViewType(dataPosition);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int dataPosition = position - headerSlots();
            return dataPosition >= 0 && data.isEnabled(dataPosition);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int dataPosition = position - headerSlots();
            if (dataPosition >= 0) {
                return data.getView(dataPosition, convertView, parent);
            }
            View header = mHeaderViews.get(position / columnCount());
            if (position % columnCount() == 0) {
                if (header.getParent() instanceof FullWidthLayout) {
                    return (View) header.getParent();
                }
                if (header.getParent() != null) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                FullWidthLayout row = new FullWidthLayout(getContext());
                row.addView(header);
                return row;
            }
            return new FillerView(getContext(), header);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            data.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            data.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Holds a header and measures itself as wide as the grid's content.
     */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeadFootGridView.this.getMeasuredWidth() - HeadFootGridView.this.getPaddingLeft()
                    - HeadFootGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * An empty cell beside a header, as tall as the header so the next row starts below it.
     */
    private static class FillerView extends View {
        private final View header;

        FillerView(Context context, View header) {
            super(context);
            this.header = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View row = header.getParent() instanceof View ? (View) header.getParent() : header;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), row.getMeasuredHeight());
        }
    }
}
