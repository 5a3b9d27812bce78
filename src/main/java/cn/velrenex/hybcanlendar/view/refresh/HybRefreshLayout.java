/*
 * Wraps one scrollable child and adds pull-down refresh and pull-up load-more to it. On attachment
 * it places the header above the top edge. Depending on the child type and SDK level, it then uses
 * either a ListView footer driven by ScrollListener or a FootView placed below the bottom edge.
 * Interception claims a downward drag when the child is at its top, and onTouchEvent then moves
 * header and child together. On release the layout either settles into refresh or snaps back.
 * isRefreshing and isLoadMoreing are shared with the posted runnables, which clear them after
 * finishRefresh or finishLoadMore.
 */
package main.java.cn.velrenex.hybcanlendar.view.refresh;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alvolix.util.CommonUtils;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 *下拉刷新，下拉加载更多的控件
 */
public class HybRefreshLayout extends FrameLayout{
	/**下拉刷新headView的布局文件
	 * **/
	HeadView mHeadView;
	/**上拉加载更多的布局文件
	 * **/
	private FootView mFootView;
	/**
	 * 代表是需要有上拉刷新更多的处理逻辑
	 */
	boolean canLoadMore = false;
	/**
	 * 存放的可滑动(ListView和ScrollView等)的View
	 */
	View mChildView;
	/**
	 * 顶部刷新的控件的高度，也是刷新时候移动的距离
	 */
	protected float mHeadHeight = 120;
	/**
	 * 底部加载更多View的高度，也是加载更多时候移动的距离
	 */
	private float mFootHeight = 50;
	/**
	 * 标记手指按下的Y坐标
	 */
	private float mTouchStarY;
	/**
	 * 用来控制滑动的速率
	 */
	private DecelerateInterpolator decelerateInterpolator;
	/**
	 * 当前是否在刷新
	 */
	protected boolean isRefreshing;

	private Context context;
	/**
	 * Set when a load-more starts, here or in ScrollListener. It is cleared by LoadMoreResetTask
	 * 100 ms after finishLoadMore, and while it is true no new load-more begins.
	 */
	boolean isLoadMoreing;
	/** 刷新回调接口 **/
	RefreshListener refreshListener;
	/**
	 * ListView的底部布局，SDK版本大于18时使用
	 */
	private ListFootView listFootView;


	/**
	 * Ensures the helper views are created and added only once, and gates autoRefresh and
	 * autoRefreshLoadMore until that has happened.
	 */
	private boolean initFinish = false;
	/**标记是否添加了listFootView **/
	private boolean hasFootView = false;
	public HybRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr);
	}

	/**
	 * Every constructor funnels into the three-argument one, so init runs once per instance.
	 */
	public HybRefreshLayout(Context context) {
		this(context, null);
	}

	public HybRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Checked after inflation because children declared in XML are added after the
		// constructor. Edit mode is exempt so the layout preview still renders.
		if (!isInEditMode() && getChildCount() > 1) {
			throw new RuntimeException("HybRefreshLayout内只能有一个子布局");
		}
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		if (isInEditMode()) {
			return;
		}
		if (getChildCount() > 1) {
			throw new RuntimeException("HybRefreshLayout内只能有一个子布局");
		}
		// With factor 10 the curve is 1-(1-t)^20, which flattens quickly, so pulling feels stiffer
		// as the drag grows.
		decelerateInterpolator = new DecelerateInterpolator(10);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		context = getContext();
		// Only the first child is the content; the header and footer are added after it, so index
		// 0 stays the content view.
		mChildView = getChildAt(0);
		if(mChildView!=null&&!initFinish){
			mHeadView = new HeadView(context);
			mFootView = new FootView(context);
			listFootView = new ListFootView(context);//ListView的底部布局

			// Converts the dp defaults to pixels. initFinish prevents a second pass, so the
			// conversion is applied only once.
			mHeadHeight = CommonUtils.dpToPx(context, mHeadHeight);
			mFootHeight = CommonUtils.dpToPx(context, mFootHeight);
			LayoutParams headlayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			headlayoutParams.gravity = Gravity.TOP;//在界面的顶部

			/**添加布局文件
			 * **/
			addView(mHeadView,headlayoutParams);
			/**将其隐藏
			 * **/
			ViewHelper.setTranslationY(mHeadView, 0-mHeadHeight);

			/**判断如果是AndroidSDK版本大于18 才是用OnScrollListener监听器 否则就用添加布局文件来判断
			 * **/
			if(mChildView instanceof ListView && Build.VERSION.SDK_INT > 18 ){
				/**设置ListView的滚动监听事件
				 * **/
				((ListView)mChildView).setOnScrollListener(new ScrollListener(this));
				// Applies a load-more choice made before attachment, which setCanLoadMore could
				// not act on while mChildView was still null.
				setCanLoadMore(canLoadMore);
			}else{
				/**添加底部的布局文件
				 * **/
				LayoutParams footLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				footLayoutParams.gravity=Gravity.BOTTOM;
				addView(mFootView, footLayoutParams);
				// Starts fully below the bottom edge. soveLoadMoreLogic lifts it by mFootHeight
				// and finishLoadMore lowers it back.
				ViewHelper.setTranslationY(mFootView, mFootHeight);
			}
			initFinish = true;
		}
	}

	/**
	 * 手指现在的Y坐标
	 */
	private float mTouchNowY;
	/**
	 * 手指按下滑动的距离，用于模拟下拉刷新效果，监听滑动移动
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// During a refresh every gesture is intercepted and onTouchEvent passes it to the
		// FrameLayout default, so the child gets no touches until the refresh ends.
		if (isRefreshing) {//正在刷新，直接拦截事件
			return true;
		} else {
			switch (ev.getAction()) {
			/**第一次按下的时候会触发该事件，
			 * 记录第一次按下手指Y的坐标
			 **/
			case MotionEvent.ACTION_DOWN:
				// Both start and current Y are reset on each press, so later offsets are measured
				// from this touch point.
				mTouchStarY = ev.getY();//获取到了Y坐标
				mTouchNowY = mTouchStarY;

				break;
			/**当按下了并且移动的时候，就会执行该函数，将事件进行拦截**/
			case MotionEvent.ACTION_MOVE:
				/**没有设置RefreshListener不需要拦截**/
				if (refreshListener == null) {
					// Without a listener the layout never takes over the gesture.
					return super.onInterceptTouchEvent(ev);
				}
				float childY = ev.getY();//继续记录手指移动的Y坐标，判断距离是否比之前大
				/** 向下滑动大于0，所以是下拉刷新*/
				float yDifference = childY - mTouchStarY;
				// Only a downward drag with the child already at its top is claimed. Returning
				// true sends the rest of the gesture to onTouchEvent.
				if (yDifference > 0 && !canChildScrollUp()) {
					/**也就是拉到最顶部，需要执行刷新控件的逻辑**/
					if (mHeadView != null) {
						/**将刷新的布局文件显示，设置动画等等
						 * **/
						mHeadView.onBegin(this);
					}
					return true;
				}
				
				/**SDK版本大于18的ListView由滚动监听处理加载更多，这里只处理其他情况**/
				if (yDifference < 0
						&& mChildView != null&& mFootView != null
						&& canLoadMore && !isLoadMoreing
						&& (!(mChildView instanceof ListView) || Build.VERSION.SDK_INT <= 18)
						&& !canChildScrollDown()) {
					/**
					 * 支持LoadMoreListView,判断是否加载更多 1.判断是否在加载更多中2.判断是否开启的加载更多 3.判断是否是
					 * listView,如果是列表是18以下的版本就执行 4.判断ListView是否滑动到了最底部
					 */
					soveLoadMoreLogic();
				}
				// The load-more branch does not intercept, so the child keeps scrolling while the
				// footer slides in.
				break;
			}
			return super.onInterceptTouchEvent(ev);
		}
	}
	
	/**
	 * 
	 * 重写该方法，因为一旦点击事件被拦截了，就会自动来到onTouchEvent()方法
	 * 通过该方法来模拟下拉刷新Listview的效果
	 * 
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshing) {
			return super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			/**当松开手指的时候，就会执行该函数，来判断是否刷新，**/
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mChildView != null) {
					// Release decides by the child's actual offset. With mHeadHeight at 120 px, a
					// child at 60 px or more starts a refresh and anything less snaps back.
					if (ViewCompat.getTranslationY(mChildView) >= mHeadHeight / 2) {
						/**下拉超过一半高度，停在刷新位置并开始刷新**/
						createAnimatorTranslationY(mHeadView, 0 - mHeadHeight / 2, 100);
						// Both header and child stop at half height. The header ends at
						// -mHeadHeight/2, so its lower half stays visible above the child.
						createAnimatorTranslationY(mChildView, mHeadHeight / 2, 100);
						updateListener();
					} else {
						/**否则收回顶部刷新控件**/
						createAnimatorTranslationY(mHeadView, 0 - mHeadHeight, 100);
						createAnimatorTranslationY(mChildView, 0, 100);
					}
				}
				// The up or cancel event is consumed even when the drag was too short to refresh.
				return true;
			case MotionEvent.ACTION_MOVE:
				//发生点击事件时变化的Y坐标
				mTouchNowY = event.getY();
				/**表示差值,即下拉移动的距离**/
				float offset = mTouchNowY - mTouchStarY;
				/**用顶部布局的高度的两倍和滑动距离即offset比较，取最小值
				 * 因为不能没有限制的移动**/
				offset = Math.min(mHeadHeight*2, offset);
				/** 向下滑动大于0，所以是下拉刷新**/
				offset = Math.max(0, offset);
				// The offset is clamped to 0..2*mHeadHeight and then damped. With mHeadHeight 120
				// and a raw drag of 60, t = 60/120/4 = 0.125 and the interpolation is about 0.93,
				// giving about 28 px. A raw drag of 240 gives about 120 px, so the child never
				// passes mHeadHeight.
				if (mChildView != null) {
					//使用interpolator标准化时间(将时间控制都0-1范围内)，得到一个位于0.0到1.0之间的值
					offset = offset*decelerateInterpolator.getInterpolation(offset/mHeadHeight/4)/2;
					//设置控件的Y坐标的大小，用于控制刷新的控件动画移动
					ViewCompat.setTranslationY(mHeadView, offset-mHeadHeight);
					ViewCompat.setTranslationY(mChildView, offset);
					// Progress is the child offset divided by half the header height. It reaches
					// 1.0 at the same mHeadHeight/2 threshold that the release check uses.
					mHeadView.onPull(this,offset/mHeadHeight*2);
				}
				return true;

			default:
				break;
			}
			return super.onTouchEvent(event);
		}
	}
	

	/**
	 *  方法动画
	 * @param view 执行动画的view
	 * @param end  动画结束的值
	 * @param duration  动画执行用的时间
	 */
	public void createAnimatorTranslationY(View view, float end, long duration){
		/**ValueAnimator在一定时间内产生一序列数值**/
		ValueAnimator translationYAnimator = ValueAnimator.ofFloat(
				ViewHelper.getTranslationY(view), end);
		// Animates from the view's current translation toward end. The view moves only through the
		// TranslationListener added below, which writes each animated value as its translationY.
		translationYAnimator.setTarget(view);
		translationYAnimator.setDuration(duration).start();
		/**自定义的监听器**/
		translationYAnimator.addUpdateListener(new TranslationListener(this,view));
	}
	
	/**
	 * 判断子控件是否还能向上滚动(没有滚动到顶部)
	 * 
	 * @return 是否还能向上滚动
	 */
	public boolean canChildScrollUp() {
		boolean returnValue = false;
		if (mChildView != null) {
			// Below API 14 a list is checked from its layout. It can scroll up if the first
			// visible position is above 0 or the first child's top lies above the top padding, and
			// an empty list counts as being at the top.
			if (Build.VERSION.SDK_INT < 14) {
				if (mChildView instanceof AbsListView) {
					final AbsListView absListView = (AbsListView) mChildView;
					return absListView.getChildCount() > 0
							&& (absListView.getFirstVisiblePosition() > 0 || absListView
									.getChildAt(0).getTop() < absListView
									.getPaddingTop());
				} else {
					returnValue = ViewCompat.canScrollVertically(mChildView, -1)
							|| mChildView.getScrollY() > 0;
				}
			} else {
				returnValue = ViewCompat.canScrollVertically(mChildView, -1);
			}
		}
		return returnValue;
	}

	/**
	 * 自己封装ListView判断是否滚动到底部的方法(添加上拉加载更多)
	 * 
	 * @return 是否滚动到了底部
	 */
	public boolean canChildScrollDown() {
		boolean returnValue = false;
		if (mChildView != null) {
			if (Build.VERSION.SDK_INT < 14) {
				if (mChildView instanceof AbsListView) {
					AbsListView absListView = (AbsListView) mChildView;
					int childCount = absListView.getChildCount();

					// 没有子View时，不具备上拉加载更多
					if (childCount > 0) {
						// 最后一个item,最后一个Item的底部完全显示出来
						int bottom = absListView.getChildAt(childCount - 1).getBottom()
								- absListView.getMeasuredHeight();
						int count = absListView.getAdapter().getCount();

						// 到达底部
						return absListView.getLastVisiblePosition() == count - 1
								&& bottom <= 0;
					}

				} else {
					returnValue = ViewCompat.canScrollVertically(mChildView, 1)
							|| (mChildView instanceof ViewGroup
									&& ((ViewGroup) mChildView).getChildCount() > 0
									&& mChildView.getScrollY() + mChildView.getHeight()
									< ((ViewGroup) mChildView).getChildAt(0).getBottom()
									+ mChildView.getPaddingBottom());
				}
			} else {
				// From API 14 this is true while the child can still scroll down, so the load-more
				// check passes only once the child reaches its end.
				returnValue = ViewCompat.canScrollVertically(mChildView, 1);
			}
		}
		return returnValue;
	}
	
	/**
	 * 进入刷新状态并通知监听器
	 */
	public void updateListener() {
		// The flag is set before the callbacks, so interception blocks touches at once and
		// RefreshFinisher later finds a refresh in progress.
		isRefreshing = true;
		mHeadView.onRefreshing(this);
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
	
	/**
	 * 调用者用来完成刷新操作的方法
	 */
	public void finishRefresh() {
		/**
		 * postDelayed()相当于Handler的消息
		 */
		postDelayed(new RefreshFinisher(this), 500);

	}
	
	/**
	 * 处理是否加载更多的逻辑
	 */
	private void soveLoadMoreLogic() {
		// The flag is raised first so that neither the intercept check nor ScrollListener starts a
		// second load. The listener's onLoadMore is deferred 500 ms through LoadMoreTask while the
		// footer slides up by mFootHeight.
		isLoadMoreing = true;
		mFootView.onBegin(this);
		mFootView.onRefreshing(this);
		postDelayed(new LoadMoreTask(this), 500);
		/**底部加载更多View向上偏移 mFootHeight 的距离，用于显示**/
		createAnimatorTranslationY(mFootView, ViewHelper.getTranslationY(mFootView)
				- mFootHeight, 100);
	}

	/**
	 * 完成加载更多操作， 底部加载更多View向下移动 mFootHeight 的距离
	 */
	public void finishLoadMore() {
		// Does nothing unless a load is in progress.
		if (isLoadMoreing) {
			// The footer slides back only in the mode where soveLoadMoreLogic slid it in, that is,
			// when FootView is used rather than the ListView footer.
			if (!(mChildView instanceof ListView) || (Build.VERSION.SDK_INT <= 18)) {
				createAnimatorTranslationY(mFootView, ViewHelper.getTranslationY(mFootView)
						+ mFootHeight, 100);
				mFootView.onComlete(this);
			}
			if (refreshListener != null) {
				refreshListener.onLoadMoreComplete();
			}
			// 延迟0.1秒后重置加载更多的状态
			postDelayed(new LoadMoreResetTask(this), 100);
		}
	}

	/**
	 * 完成刷新和加载更多 注意:关闭加载更多的代码要在refresh()前面
	 */
	public void finishAll() {
		finishLoadMore();
		finishRefresh();
	}

		/**
		 * 设置 RefreshListener 监听器
		 * @param refreshListener 刷新的监听器
		 */
	public void setLayoutRefreshListener(RefreshListener refreshListener){
		this.refreshListener = refreshListener;
	}
	
	/**
	 * 设置是否支持加载更多
	 * 
	 * @param isLoadMore 是否支持加载更多
	 */
	public void setCanLoadMore(boolean isLoadMore) {
		// May be called before attachment. The flag is stored, and onAttachedToWindow applies it
		// once mChildView and listFootView exist.
		canLoadMore = isLoadMore;
		/**兼容ListView，如果是ListView需要判断是否开启了加载更多，如果是就添加底部的footView，否则就remove**/
		if (mChildView != null&&listFootView!=null) {
			// Only the ListView mode above API 18 uses listFootView, and calling again with the
			// current value changes nothing.
			if (mChildView instanceof ListView && hasFootView!=isLoadMore&&Build.VERSION.SDK_INT > 18) {
				if (isLoadMore) {
					((ListView) mChildView).addFooterView(listFootView);
				} else {
					((ListView) mChildView).removeFooterView(listFootView);
				}
				/**记录状态，避免多次去remove或者add同一个view会报错**/
				hasFootView = isLoadMore;
			}
		}
	}

	/**
	 * 自动刷新方法
	 */
	public void autoRefresh() {
		// Requires attachment and no refresh in progress. Unlike a drag release, the header moves
		// fully down to 0 and the child moves by the full mHeadHeight.
		if(!isRefreshing&&initFinish){
			/**更新Listener回调函数，通知外部执行具体的下拉刷新逻辑
			 * **/
			updateListener();
			/**将下拉刷新的布局文件进行显示**/
			createAnimatorTranslationY(mHeadView,  0,300);
			/**将被包括的子控件(可能是ListView,ScrollView，或者RoundImageView等)向下移动
			 * **/
			createAnimatorTranslationY(mChildView, mHeadHeight, 300);
		}
	}

	/**
	 * 自动加载更多调用方法
	 */
	public void autoRefreshLoadMore() {
		// initFinish is part of the check because mFootView is created only on attachment.
		if (!canLoadMore||!initFinish) {
			throw new RuntimeException("你需要设置isLoadMore为true");
		}
		soveLoadMoreLogic();
	}

}
