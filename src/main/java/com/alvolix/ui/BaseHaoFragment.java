/*
 * Abstract base fragment that adds EventBus registration, display metrics, navigation helpers and
 * lazy loading for fragments whose visibility is driven by setUserVisibleHint. tryLoadData is
 * reached from onActivityCreated and from the first setUserVisibleHint(true); the first of those
 * calls only sets dataLoaded, and each later call runs loadData. Data therefore loads once the
 * activity exists and the fragment has been shown, and a fragment that never receives a true hint
 * does not reach loadData from a single onActivityCreated. Later hint changes go to onVisible and
 * onInvisible, and onResume and onPause forward to them while the fragment holds the visible hint,
 * skipping the first resume.
 */
package com.alvolix.ui;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvolix.mode.HaoEvent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

public abstract class BaseHaoFragment extends Fragment {

    protected Context context = null;
    protected Resources resources = null;
    /**
     * Static, so all instances share it and it holds the simple name of the most recently created
     * subclass.
     */
    protected static String className = null;

    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float density = 0;

    /**
     * Makes the first onResume do nothing, since the initial showing goes through tryLoadData
     * rather than onVisible.
     */
    private boolean skipFirstResume = true;
    /**
     * Each of these two flags is cleared on the first matching hint, so that call goes to
     * tryLoadData or onFirstHide instead of onVisible or onInvisible.
     */
    private boolean firstVisible = true;
    private boolean firstInvisible = true;
    /**
     * True means tryLoadData has already run once; it does not record that loadData has run.
     */
    private boolean dataLoaded;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.context = activity;
        this.resources = context.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        className = this.getClass().getSimpleName();

        // Pairs with unregister in onDestroy, so isEventBusEnabled must return the same value at
        // both points.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (getLayoutId() != 0) {
            // Inflates with a null parent, so the root element's layout attributes are not
            // applied; with id 0 the default returns null and onViewCreated, and therefore
            // initViews, is not called.
            return inflater.inflate(getLayoutId(), null);

        } else {

            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Metrics are read before initViews, so initViews can already use screenWidth,
        // screenHeight and density.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        initViews();
    }

    @Override
    public void onDestroyView() {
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
            // Sets the framework's private mChildFragmentManager field to null by reflection on
            // every detach; if the field is missing or inaccessible, the checked exception is
            // rethrown as a RuntimeException.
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
        // One of the two tryLoadData triggers, the other being the first true user-visible hint.
        tryLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        // onVisible fires on resume only while this fragment holds the user-visible hint; onPause
        // mirrors this with onInvisible.
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Example: onActivityCreated runs first and sets dataLoaded, then the first true hint
            // calls tryLoadData again and loadData runs; any later true hint calls onVisible
            // instead.
            if (firstVisible) {
                firstVisible = false;
                tryLoadData();
            } else {
                onVisible();
            }
        } else {
            if (firstInvisible) {
                firstInvisible = false;
                // The first false hint goes to onFirstHide, which does nothing, so onInvisible is
                // not called for it.
                onFirstHide();
            } else {
                onInvisible();
            }
        }
    }

    /**
     * Every call after the first runs loadData, including a repeated onActivityCreated after the
     * view is recreated; synchronized makes checking and setting the flag atomic.
     */
    private synchronized void tryLoadData() {
        if (dataLoaded) {
            loadData();
        } else {
            dataLoaded = true;
        }
    }

    private void onFirstHide() {
    }

    /**
     * Called only from tryLoadData, possibly more than once over the fragment's life.
     */
    protected abstract void loadData();

    protected abstract void handleEvent(final HaoEvent event);

    protected abstract void onVisible();

    protected abstract void onInvisible();

    protected abstract View getContentView();

    protected abstract void initViews();

    protected abstract int getLayoutId();

    protected abstract boolean isEventBusEnabled();

    protected FragmentManager getActivityFragmentManager() {
        // getActivity returns null when the fragment is not attached, so this helper and the
        // navigation helpers below need an attached fragment.
        return getActivity().getSupportFragmentManager();
    }

    protected void startPage(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    protected void startPageWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // 跳转页面，并回调
    protected void startPageForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clz), requestCode);
    }

    // 跳转页面，并回调
    protected void startPageForResultWithBundle(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Uses LENGTH_SHORT, unlike the activity base class; null or empty messages show
            // nothing.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEventMainThread(final HaoEvent event) {
        if (null != event) {
            handleEvent(event);
        }
    }

}
