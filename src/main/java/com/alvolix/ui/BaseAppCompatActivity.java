/*
 * Abstract base activity that gives subclasses a fixed setup sequence, navigation helpers, toasts,
 * a snackbar and a loading dialog. onCreate passes any intent extras to handleIntentExtras,
 * registers with the default EventBus when isEventBusEnabled is true, captures context and display
 * metrics, sets the layout from getLayoutId, creates the LoadingDialog, binds views with
 * ButterKnife and finally calls initView. HaoEvent posts reach handleEvent through
 * onEventMainThread. showLoading and hideLoading share lastLoadingTime so the dialog stays up for
 * at least one second.
 */
package com.alvolix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvolix.mode.HaoEvent;
import com.alvolix.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    public Context context = null;
    public Resources resources = null;
    /**
     * Static, so every instance shares it and it holds the simple name of whichever subclass ran
     * onCreate most recently.
     */
    protected static String className = null;

    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float density = 0;
    LoadingDialog progressDialog;

    /**
     * Time in ms of the last show call; hideLoading measures how long the dialog has been visible
     * from it.
     */
    private long lastLoadingTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // handleIntentExtras runs before context, metrics, the layout and bound views are set, so
        // a subclass must not use those there.
        if (bundle != null) {
            handleIntentExtras(bundle);
        }

        // Pairs with unregister in onDestroy; isEventBusEnabled must return the same value at both
        // points so the two calls stay matched.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }

        context = BaseAppCompatActivity.this;
        resources = context.getResources();
        className = this.getClass().getSimpleName();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        // getLayoutId is called twice, so it must return the same nonzero id both times; 0 aborts
        // creation with an exception.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getLayoutId());
        // Created after the layout and before initView, so initView may already call showLoading.
        progressDialog = new LoadingDialog(this);
        // Binding needs the content view installed first, which is why it follows setContentView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void startPage(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    protected void startPageWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startPageAndFinish(Class<?> clz) {
        startActivity(new Intent(this, clz));
        // finish runs right after startActivity, so the new page opens and this one is removed
        // from the back stack.
        finish();
    }

    protected void startPageWithBundleAndFinish(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    // 跳转页面，并回调
    protected void startPageForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }

    // 跳转页面，并回调
    protected void startPageForResultWithBundle(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Shows and restarts the timer unconditionally, even if the dialog is already visible, unlike
     * showLoadingWithMessage.
     */
    public void showLoading() {
        progressDialog.show();
        lastLoadingTime = System.currentTimeMillis();
    }

    public void showLoadingWithMessage(String msg) {
        // Returns early when already showing, leaving both the message and the timer unchanged.
        if (progressDialog.isShowing()) {
            return;
        }
        lastLoadingTime = System.currentTimeMillis();
        progressDialog.setDateTitle(msg);
        progressDialog.show();
    }

    public void hideLoading() {
        // Example: shown at t=0 and hidden at t=300 gives duration 300, so dismissal is posted 700
        // ms later; hidden at t=1500, it dismisses at once.
        long duration = System.currentTimeMillis() - lastLoadingTime;
        if (duration < 1000) { // 显示不足1000ms时，延迟到满1000ms再隐藏
            // Resetting the timer means another hideLoading call within the next second also posts
            // a delayed task instead of dismissing immediately.
            lastLoadingTime = System.currentTimeMillis();
            // A Handler built this way binds to the calling thread's Looper, so hideLoading must
            // be called from a Looper thread, normally the main thread.
            Handler handler = new Handler();
            // The task skips the dismissal if the activity is finishing by the time it runs.
            DismissLoadingTask task = new DismissLoadingTask(this);
            handler.postDelayed(task, 1000 - duration);
        } else {
            progressDialog.dismiss();
        }
    }

    protected void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Uses LENGTH_LONG; null or empty messages show nothing.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    protected void showSnackbar(String message) {
        if (null == message || TextUtils.isEmpty(message)) {
            return;
        }
        // Anchors the snackbar to the window's decor view rather than to any view in the subclass
        // layout.
        View view = getWindow().getDecorView();
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * EventBus delivers HaoEvent posts here on the main thread because of the onEventMainThread
     * method name; null events are dropped before handleEvent.
     */
    public void onEventMainThread(final HaoEvent event) {
        if (null != event) {
            handleEvent(event);
        }
    }

    protected abstract int getLayoutId();

    protected abstract View getContentView();

    protected abstract void handleIntentExtras(Bundle extras);

    protected abstract void initView();

    protected abstract boolean isStatusBarTinted();

    protected abstract boolean isKeepScreenOn();

    protected abstract boolean isLandscape();

    protected abstract boolean isEventBusEnabled();

    /**
     * Receives only non-null events, on the main thread, and only while registered through
     * isEventBusEnabled.
     */
    protected abstract void handleEvent(final HaoEvent event);

}
