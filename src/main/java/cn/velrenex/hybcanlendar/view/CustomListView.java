package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list whose top stretches when pulled down and springs back on release (the pull is reported to
 * an OnListScrollListener), with a load-more footer that asks its OnLoadMoreListener for the next
 * page when tapped or when the last row comes into view.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    /** Head states: 0 at rest, 1 pulled, 2 refreshing, 3 pulled far enough to refresh. */
    static final int HEAD_DONE = 0;
    static final int HEAD_PULL = 1;
    static final int HEAD_REFRESHING = 2;
    static final int HEAD_RELEASE = 3;
    /** End states: 0 idle, 1 loading more. */
    static final int END_IDLE = 0;
    static final int END_LOADING = 1;

    /** The finger moves this many pixels per pixel of stretch. */
    private static final int PULL_RATIO = 2;

    /** Empty layout at the very top whose top padding is the current stretch. */
    View mHeadView;
    private LinearLayout mEndRootView;
    private TextView mEndView;

    boolean mCanLoadMore;
    boolean mCanRefresh = true;
    int mHeadState = HEAD_DONE;
    int mEndState = END_IDLE;
    boolean isTopRefresh;

    OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnListScrollListener mListScrollListener;

    private int mRefreshHeight;
    private float mStartY;
    private boolean mRecording;
    /** Set while a pull moves the head; the list itself then sees no touch. */
    private boolean mPulling;
    private int mFirstVisibleItem;

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mRefreshHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        mHeadView = new LinearLayout(context);
        mHeadView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        addHeaderView(mHeadView, null, false);

        mEndRootView = new LinearLayout(context);
        mEndRootView.setGravity(Gravity.CENTER);
        mEndView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mEndView.setPadding(padding, padding, padding, padding);
        mEndView.setTextColor(0xFF999999);
        mEndView.setText("点击加载更多");
        mEndView.setOnClickListener(new LoadMoreClickListener(this));
        mEndView.setVisibility(View.GONE);
        mEndRootView.addView(mEndView);
        addFooterView(mEndRootView, null, false);

        setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnListScrollListener(OnListScrollListener listener) {
        mListScrollListener = listener;
    }

    /**
     * Shows the load-more footer, or hides it when there is nothing more to load.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        if (mEndState != END_LOADING) {
            mEndView.setText("点击加载更多");
        }
        mEndView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts loading the next page; the footer shows the loading text until onLoadMoreComplete.
     */
    public void onLoadMore() {
        mEndState = END_LOADING;
        mEndView.setText("正在加载…");
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    public void onLoadMoreComplete() {
        mEndState = END_IDLE;
        mEndView.setText("点击加载更多");
    }

    /**
     * Ends a refresh: the head returns to rest.
     */
    public void onRefreshComplete() {
        isTopRefresh = false;
        mHeadState = HEAD_DONE;
        setHeaderHeight(0);
    }

    /**
     * Sets the stretch above the list and reports it.
     */
    public void setHeaderHeight(int height) {
        mHeadView.setPadding(0, height, 0, 0);
        if (height <= 0 && mHeadState != HEAD_REFRESHING) {
            mHeadState = HEAD_DONE;
        }
        if (mListScrollListener != null) {
            mListScrollListener.onListScrolled(height, mHeadState, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCanRefresh && mHeadState != HEAD_REFRESHING) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mFirstVisibleItem == 0) {
                        mRecording = true;
                        mStartY = ev.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mRecording && mFirstVisibleItem == 0) {
                        mRecording = true;
                        mStartY = ev.getY();
                    }
                    if (mRecording) {
                        int stretch = (int) ((ev.getY() - mStartY) / PULL_RATIO);
                        if (stretch > 0 && mFirstVisibleItem == 0) {
                            mHeadState = stretch >= mRefreshHeight ? HEAD_RELEASE : HEAD_PULL;
                            if (!mPulling) {
                                mPulling = true;
                                // The list stops tracking this touch, so it neither scrolls nor clicks.
                                MotionEvent cancel = MotionEvent.obtain(ev);
                                cancel.setAction(MotionEvent.ACTION_CANCEL);
                                super.onTouchEvent(cancel);
                                cancel.recycle();
                            }
                            mHeadView.setPadding(0, stretch, 0, 0);
                            if (mListScrollListener != null) {
                                mListScrollListener.onListScrolled(stretch, mHeadState, true);
                            }
                            setSelection(0);
                            return true;
                        } else if (mHeadState != HEAD_DONE) {
                            setHeaderHeight(0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mRecording = false;
                    boolean pulled = mPulling;
                    mPulling = false;
                    int stretch = mHeadView.getPaddingTop();
                    if (mHeadState == HEAD_RELEASE && mRefreshListener != null) {
                        // Shrinks the stretch step by step, then asks for the refresh.
                        mHeadState = HEAD_REFRESHING;
                        isTopRefresh = true;
                        new TopRefreshThread(this).start();
                    } else if (stretch > 0) {
                        mHeadState = HEAD_PULL;
                        int steps = 5;
                        new HeaderHeightAnimThread(this, "header", steps, 0, stretch,
                                -stretch / (float) steps).start();
                    }
                    if (pulled) {
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        // Reaching the footer loads the next page once, as a tap on it would.
        if (mCanLoadMore && mEndState != END_LOADING && mHeadState != HEAD_REFRESHING
                && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
            onLoadMore();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * curY is the stretch in pixels, state the head state (0 rest, 1 pulled, 2 and above past the
     * refresh point or refreshing), down whether the finger is moving it.
     */
    public interface OnListScrollListener {
        void onListScrolled(float curY, int state, boolean down);
    }
}
