package main.java.cn.velrenex.hybcanlendar.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

/**
 * Pull-to-refresh list: a hidden head slides in when the list is pulled down at its top, and
 * released far enough it asks its OnRefreshListener for fresh data; onRefreshComplete slides it
 * back up. A footer asks the OnLoadMoreListener for the next page when tapped or when the last row
 * comes into view. The first visible position is reported to an OnScrollPositionListener.
 */
public class NewCustomListView extends ListView implements AbsListView.OnScrollListener {

    /** Head states: 0 at rest, 1 pulled, 2 refreshing, 3 pulled far enough to refresh. */
    static final int HEAD_DONE = 0;
    static final int HEAD_PULL = 1;
    static final int HEAD_REFRESHING = 2;
    static final int HEAD_RELEASE = 3;
    /** End states: 0 idle, 1 loading more, 2 nothing more. */
    static final int END_IDLE = 0;
    static final int END_LOADING = 1;
    static final int END_NO_MORE = 2;

    /** The finger moves this many pixels per pixel the head moves. */
    private static final int PULL_RATIO = 2;

    private View mHeadView;
    TextView mTipsTextView;
    AnimationDrawable animationDrawable;
    int mHeadViewHeight;
    /** Slide-up steps taken so far, pixels per step and number of steps. */
    int count;
    int cutHeight;
    int moveY = 10;

    private TextView mEndView;

    boolean mCanLoadMore;
    boolean mCanRefresh = true;
    int mHeadState = HEAD_DONE;
    int mEndState = END_IDLE;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnScrollPositionListener mScrollPositionListener;
    private HeadPaddingHandler mHandler;

    private float mStartY;
    private boolean mRecording;
    /** Set while a pull moves the head; the list itself then sees no touch. */
    private boolean mPulling;
    private int mFirstVisibleItem;

    public NewCustomListView(Context context) {
        super(context);
        init(context);
    }

    public NewCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mHandler = new HeadPaddingHandler(this);
        mHeadView = LayoutInflater.from(context).inflate(R.layout.hybrefresh_head, this, false);
        mTipsTextView = (TextView) mHeadView.findViewById(R.id.tv_tishi);
        ImageView animImage = (ImageView) mHeadView.findViewById(R.id.iv_main);
        if (animImage.getBackground() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) animImage.getBackground();
        }
        mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeadViewHeight = mHeadView.getMeasuredHeight();
        cutHeight = Math.max(1, mHeadViewHeight / moveY);
        setHeadPadding(0, -mHeadViewHeight, 0, 0);
        addHeaderView(mHeadView, null, false);

        LinearLayout endRoot = new LinearLayout(context);
        endRoot.setGravity(Gravity.CENTER);
        mEndView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mEndView.setPadding(padding, padding, padding, padding);
        mEndView.setTextColor(0xFF999999);
        mEndView.setText("点击加载更多");
        mEndView.setOnClickListener(new NewCustomListFooterClickListener(this));
        mEndView.setVisibility(View.GONE);
        endRoot.addView(mEndView);
        addFooterView(endRoot, null, false);

        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnLScrollListener(OnScrollPositionListener listener) {
        mScrollPositionListener = listener;
    }

    public void setHeadPadding(int left, int top, int right, int bottom) {
        mHeadView.setPadding(left, top, right, bottom);
    }

    /**
     * Schedules the next step of the head sliding back up.
     */
    public void setHeaderPaddingNew() {
        mHandler.sendEmptyMessageDelayed(1, 10);
    }

    /**
     * Shows the load-more footer, or hides it when there is nothing more to load.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        if (canLoadMore) {
            if (mEndState != END_LOADING) {
                mEndState = END_IDLE;
                mEndView.setText("点击加载更多");
            }
            mEndView.setVisibility(View.VISIBLE);
        } else {
            mEndView.setVisibility(View.GONE);
        }
    }

    /**
     * Stops loading more and says so in the footer.
     */
    public void noMoreData() {
        mCanLoadMore = false;
        mEndState = END_NO_MORE;
        mEndView.setText("没有更多了");
        mEndView.setVisibility(View.VISIBLE);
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
        if (mEndState == END_LOADING) {
            mEndState = END_IDLE;
            mEndView.setText("点击加载更多");
        }
    }

    /**
     * Ends a refresh: a shown head slides back up, otherwise it is hidden at once.
     */
    public void onRefreshComplete() {
        if (mHeadState == HEAD_REFRESHING) {
            mHeadState = HEAD_DONE;
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
            count = 0;
            mHandler.sendEmptyMessage(1);
        } else {
            mHeadState = HEAD_DONE;
            mHandler.sendEmptyMessage(2);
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
                            int state = stretch >= mHeadViewHeight ? HEAD_RELEASE : HEAD_PULL;
                            if (state != mHeadState) {
                                if (state == HEAD_RELEASE) {
                                    mTipsTextView.setText("松开刷新");
                                } else {
                                    mTipsTextView.setText(R.string.p2refresh_pull_to_refresh);
                                }
                            }
                            mHeadState = state;
                            if (!mPulling) {
                                mPulling = true;
                                // The list stops tracking this touch, so it neither scrolls nor clicks.
                                MotionEvent cancel = MotionEvent.obtain(ev);
                                cancel.setAction(MotionEvent.ACTION_CANCEL);
                                super.onTouchEvent(cancel);
                                cancel.recycle();
                            }
                            setHeadPadding(0, stretch - mHeadViewHeight, 0, 0);
                            setSelection(0);
                            return true;
                        } else if (mHeadState != HEAD_DONE) {
                            mHeadState = HEAD_DONE;
                            setHeadPadding(0, -mHeadViewHeight, 0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mRecording = false;
                    boolean pulled = mPulling;
                    mPulling = false;
                    if (mHeadState == HEAD_RELEASE) {
                        mHeadState = HEAD_REFRESHING;
                        setHeadPadding(0, 0, 0, 0);
                        mTipsTextView.setText("正在刷新…");
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                        if (mRefreshListener != null) {
                            mRefreshListener.onRefresh();
                        }
                    } else if (mHeadState == HEAD_PULL) {
                        mHeadState = HEAD_DONE;
                        mHandler.sendEmptyMessage(2);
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
        if (mScrollPositionListener != null) {
            mScrollPositionListener.onScrollPosition(firstVisibleItem);
        }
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

    public interface OnScrollPositionListener {
        void onScrollPosition(int position);
    }
}
