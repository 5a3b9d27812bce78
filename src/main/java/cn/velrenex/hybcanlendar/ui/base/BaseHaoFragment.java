/*
 * Base for support-library fragments. Each one inflates getLayoutId(), binds its views with
 * ButterKnife, records screen size and density, and then calls initViews from onViewCreated. Data
 * loading is deferred: tryLazyLoad is reached from onActivityCreated and from the first
 * setUserVisibleHint(true), and only the second of those calls runs loadData. Later visibility
 * changes from resume, pause and the visible hint reach subclasses through onVisible and
 * onInvisible. The progress dialog and the placeholder helpers share lastClickTime, so anything
 * shown less than a second ago is hidden or replaced only after a 500 ms delay.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvolix.mode.HaoEvent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import main.java.cn.velrenex.hybcanlendar.util.handler.MainThreadHandler;
import main.java.cn.velrenex.hybcanlendar.view.LoadingDialog;
import main.java.cn.velrenex.hybcanlendar.view.placeholder.PlaceholderController;

public abstract class BaseHaoFragment extends Fragment {

    /**
     * This field is static, so every instance of every subclass shares one value; each onCreate
     * overwrites it with its own simple class name.
     */
    protected static String tag = null; // TAG at Log

    protected Context context = null;
    protected Resources resources = null;

    /**
     * These are filled in onViewCreated from the default display and stay zero until then.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float density = 0;


    /**
     * Stays null unless getLoadingTargetView() returned a view in onViewCreated; the set*State
     * helpers throw while it is null.
     */
    private PlaceholderController loadingHelper = null; // 加载占位帮助类

    /**
     * Each first* flag sends the first event of its kind down a different path: the first resume
     * is ignored, the first visible hint starts lazy loading and the first hidden hint goes to
     * onFirstHidden.
     */
    private boolean firstResume = true;
    private boolean firstVisible = true;
    private boolean firstHidden = true;
    /**
     * The first tryLazyLoad call sets this flag, and every later call sees it true and runs
     * loadData.
     */
    private boolean dataLoaded;

    LoadingDialog loadingDialog;
    /**
     * Holds the time in ms when a dialog or loading page was last shown or a hide was last
     * deferred; click handling never sets it.
     */
    private long lastClickTime = 0;
    private MainThreadHandler delayedHandler = new MainThreadHandler();

    // ***生命周期方法***

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        resources = context.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseHaoFragment.tag = getClass().getSimpleName();
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new dialog is made each time the view is created, and onDestroyView dismisses it if it
        // is still showing.
        loadingDialog = new LoadingDialog(context);
        View view = null;
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), null);
        } else {
            // A layout id of 0 falls back to the default Fragment view.
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // 加载视图
        if (null != getLoadingTargetView()) {
            loadingHelper = new PlaceholderController(getLoadingTargetView());
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getActivity() must be non-null here, which holds while the view is being created.
        Display disp = getActivity().getWindowManager().getDefaultDisplay();
        disp.getMetrics(metrics);
        density = metrics.density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // 初始化视图
        initViews();

    }

    @Override
    public void onDestroyView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private mChildFragmentManager after detach, so a later
            // attach builds a new child manager instead of keeping one tied to the old host. If
            // the library lacks that field, the reflection fails and the error is rethrown
            // unchecked.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is one of the two calls that lazy loading counts; see tryLazyLoad.
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initial display goes through the lazy-load path.
        // Later resumes report onVisible only while the fragment holds the user-visible hint.
        if (firstResume) {
            firstResume = false;
        } else {
            if (getUserVisibleHint()) {
                onVisible();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume, but the first pause is not skipped.
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // For example, the hints true, false, true, false lead in turn to tryLazyLoad,
        // onFirstHidden, onVisible and onInvisible.
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                tryLazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * The first call only sets dataLoaded, and every call after that runs loadData. So loadData
     * waits for both onActivityCreated and the first visible hint, in either order, and
     * synchronized guards the flag across callers.
     */
    private synchronized void tryLazyLoad() {
        if (dataLoaded) {
            loadData();
        } else {
            dataLoaded = true;
        }
    }


    /**
     * An empty hook for the first false visible hint; because it is private, subclasses cannot
     * override it.
     */
    private void onFirstHidden() {

    }

    protected abstract void onVisible();

    protected abstract void onInvisible();

    protected abstract boolean isEventBusEnabled();

    /**
     * 子类在这个方法中加载数据，第一次打开此Fragment，默认会执行此方法
     * 1.如果不想在第一次显示Fragment时就加载数据，可以重写setUserVisibleHint()，什么都不做，并在onVisible()中加载
     * 2.也可以在loadData()中判断是否数据已经缓存下来了，没有就加载
     */
    protected abstract void loadData();

    protected abstract void initViews();

    protected abstract int getLayoutId();

    /**
     * @return 需要占位控件填充的控件
     */
    protected abstract View getLoadingTargetView();

    /**
     * @param event 收到的消息
     */
    protected abstract void onHaoEvent(HaoEvent event);


    // ***工具方法***

    protected FragmentManager obtainSupportFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    protected void openActivity(Class<?> activity) {
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    protected void openActivityWithBundle(Class<?> activity, Bundle data) {
        Intent intent = new Intent(getActivity(), activity);
        if (null != data) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> activity, int requestCode) {
        Intent intent = new Intent(getActivity(), activity);
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityForResultWithBundle(Class<?> activity, int requestCode, Bundle data) {
        Intent intent = new Intent(getActivity(), activity);
        if (null != data) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param isLoading 是否是加载中状态
     * @param message   非正常状态显示的文字
     */
    protected void setLoadingState(boolean isLoading, String message) {
        // All four state helpers share this precondition: getLoadingTargetView() must have
        // returned a view when onViewCreated ran.
        if (null == loadingHelper) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (isLoading) {
            loadingHelper.showLoading(message);
        } else {
            loadingHelper.hide();
        }
    }

    protected void setLoadingStateWithAction(boolean isLoading, String message, View.OnClickListener listener) {
        if (null == loadingHelper) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (isLoading) {
            // Whatever the parameter name suggests, true shows the empty-state placeholder with
            // the given text and listener, and false hides the overlay.
            loadingHelper.showEmpty(message, listener);
        } else {
            loadingHelper.hide();
        }
    }

    protected void setErrorStateWithAction(boolean isError, String message, View.OnClickListener listener) {
        if (null == loadingHelper) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (isError) {
            loadingHelper.showError(message, listener);
        } else {
            loadingHelper.hide();
        }
    }


    protected void setRetryState(boolean isNoNetWork, View.OnClickListener listener) {
        if (null == loadingHelper) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (isNoNetWork) {
            loadingHelper.showNoNetwork(listener);
        } else {
            loadingHelper.hide();
        }
    }

    // ***Event***

    // 接收消息
    public void onEventMainThread(HaoEvent event) {
        // EventBus delivers HaoEvent here on the main thread if isEventBusEnabled() registered
        // this fragment in onCreate. Null events are dropped before they reach onHaoEvent.
        if (null != event) {
            onHaoEvent(event);
        }
    }

    public void showProgressDialog() {
        if (loadingDialog != null) {
            // A dialog that is already showing is left alone and its timestamp is not refreshed,
            // so the one-second window counts from the first show.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                lastClickTime = System.currentTimeMillis();
            }
        } else {
            loadingDialog = new LoadingDialog(this.getActivity());
            loadingDialog.show();
            lastClickTime = System.currentTimeMillis();
        }
    }

    public void hideProgressDialog() {
        // Dismissal is deferred if the dialog appeared under a second ago. For example, shown at
        // t=0 and hidden at t=300 ms, it restamps 300 and posts DismissFragmentDialogTask for
        // about t=800. Hidden at t=1500 instead, it is dismissed at once.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            delayedHandler.postDelayed(new DismissFragmentDialogTask(this), 500);
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }


    /**
     * loading页面
     */
    public void showLoadingPage() {
        setLoadingState(true, null);
        // Starts the same one-second window that the progress dialog uses.
        lastClickTime = System.currentTimeMillis();

    }

    public void hideLoadingPage() {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            // Applies the same rule as hideProgressDialog to the placeholder overlay, through
            // HideFragmentOverlayTask.
            delayedHandler.postDelayed(new HideFragmentOverlayTask(this), 500);
        } else {
            setLoadingState(false, null);
        }
    }


    /**
     * empty页面
     *
     * @param message  的提示信息
     * @param listener 的点击事件
     */
    public void showEmptyWithAction(String message, View.OnClickListener listener) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            // If called under a second after a show, the empty view is posted 500 ms later through
            // ShowFragmentOverlayTextTask instead of replacing the current view at once.
            delayedHandler.postDelayed(new ShowFragmentOverlayTextTask(this, message, listener), 500);
        } else {
            setLoadingStateWithAction(true, message, listener);
        }
    }

    /**
     * 重试页面
     *
     * @param listener 的点击事件
     */
    public void showRetry(View.OnClickListener listener) {
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            lastClickTime = System.currentTimeMillis();
            // Follows the same one-second rule; ShowFragmentOverlayListenerTask carries only the
            // listener.
            delayedHandler.postDelayed(new ShowFragmentOverlayListenerTask(this, listener), 500);
        } else {
            setRetryState(true, listener);
        }
    }


}
