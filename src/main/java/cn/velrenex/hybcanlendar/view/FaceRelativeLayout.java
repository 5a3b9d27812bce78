/*
 * Builds an emoji keyboard once the view is inflated. The pager's pages are an empty view, one
 * six-column grid per EmojiManager page, then another empty view. A dot row mirrors those pages,
 * with the first and last dots hidden. The pager starts on the first grid. FacePageChangeListener
 * is given this layout, and onItemClick reads the grid's adapter at index current. current indexes
 * faceAdapters, which holds one adapter per grid and no empty ends, so it must match the grid on
 * screen.
 */
package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;
import java.util.List;

import main.java.cn.velrenex.hybcanlendar.dao.ChatBiaoqing;
import main.java.cn.velrenex.hybcanlendar.ui.adapter.FaceAdapter;
import main.java.cn.velrenex.hybcanlendar.util.EmojiManager;

/**
 * Emoji panel: the pages of EmojiManager in a pager, framed by an empty page on each side, with a
 * row of dots under it. A tap on an emoji or on the delete icon goes to the FaceSelectionListener.
 */
public class FaceRelativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener {

    /** Takes the chosen emoji, or the delete icon. */
    public interface FaceSelectionListener {
        /**
         * Called with the tapped emoji when it has a non-empty character.
         */
        void insertEmoji(ChatBiaoqing bean);

        /**
         * Called when the tapped cell is the delete icon.
         */
        void deleteEmoji();
    }

    ViewPager vp_face;
    /** One dot per page, the two empty pages' dots hidden. */
    List<View> pointViews = new ArrayList<View>();
    /** Index of the emoji page shown, in faceAdapters. */
    int current = 0;
    /**
     * Pager pages in order, reused as they are: views are never recreated.
     */
    private List<View> pageViews = new ArrayList<View>();
    /**
     * Adapter of each grid, one index lower than its page in pageViews.
     */
    private List<FaceAdapter> faceAdapters = new ArrayList<FaceAdapter>();
    /**
     * While null, taps on the panel are ignored.
     */
    private FaceSelectionListener listener;

    /**
     * Builds nothing; the panel is only built in onFinishInflate, when it comes from a layout.
     */
    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCorpusSelectedListener(FaceSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        pageViews.add(new View(context));
        for (List<ChatBiaoqing> page : EmojiManager.getInstance().pages) {
            GridView grid = new GridView(context);
            FaceAdapter adapter = new FaceAdapter(context, page);
            grid.setAdapter(adapter);
            // Six columns per grid; the number of cells on each page depends on EmojiManager's
            // pages.
            grid.setNumColumns(6);
            grid.setGravity(Gravity.CENTER);
            grid.setOnItemClickListener(this);
            faceAdapters.add(adapter);
            pageViews.add(grid);
        }
        pageViews.add(new View(context));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        vp_face = new ViewPager(context);
        // Height 0 with weight 1 lets the pager take all the height left above the dot row.
        column.addView(vp_face, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        column.addView(points, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // One dot per page view, for example five dots for three emoji pages, with dots 0 and 4
        // hidden.
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView point = new ImageView(context);
            // Dot 1 starts marked because the pager opens on page 1.
            point.setBackgroundResource(i == 1 ? R.drawable.d2 : R.drawable.d1);
            if (i == 0 || i == pageViews.size() - 1) {
                point.setVisibility(View.GONE);
            }
            // Size and margins are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.leftMargin = 8;
            params.rightMargin = 8;
            points.addView(point, params);
            pointViews.add(point);
        }

        vp_face.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key returned by instantiateItem is the page view itself, so identity
                // decides.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same kept view is added back each time the page comes into range.
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Skips the empty first page so the first emoji page shows at start.
        vp_face.setCurrentItem(1);
        vp_face.addOnPageChangeListener(new FacePageChangeListener(this));
    }

    /** Marks the dot of the page at index; the hidden first dot is left alone. */
    void draw_Point(int index) {
        // Starts at 1 so the hidden first dot is never touched; the last dot is reset too, but
        // stays hidden.
        for (int i = 1; i < pointViews.size(); i++) {
            pointViews.get(i).setBackgroundResource(i == index ? R.drawable.d2 : R.drawable.d1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the cell within the grid, so the adapter must be the one of the shown page.
        ChatBiaoqing bean = (ChatBiaoqing) faceAdapters.get(current).getItem(position);
        if (listener == null || bean == null) {
            return;
        }
        // The delete icon is recognised by its id being the delete drawable; other cells are
        // inserted only when they carry text.
        if (bean.getId() == R.drawable.face_del_icon) {
            listener.deleteEmoji();
        } else if (!TextUtils.isEmpty(bean.getCharacter())) {
            listener.insertEmoji(bean);
        }
    }
}
