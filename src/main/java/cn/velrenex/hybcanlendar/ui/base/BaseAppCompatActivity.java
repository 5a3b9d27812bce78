/*
 * Abstract base activity whose onCreate runs subclass hooks in a fixed order: readExtras when the
 * intent has extras, optional EventBus registration, screen metrics, layout inflation and
 * ButterKnife binding, creation of the loading dialog and overlay, then initView. Subclasses
 * supply the layout id, the event handling and the view that the placeholder overlay covers.
 * Helpers open other activities, show toasts and snackbars, and switch the overlay between
 * loading, empty, no-network and error states. The loading dialog and the overlay share one
 * lastShowTime stamp, so show and hide calls that come within 1000 ms of a show are deferred
 * through delayedHandler.
 */
package main.java.cn.velrenex.hybcanlendar.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alvolix.mode.BaseFeed;
import com.alvolix.mode.HaoEvent;

import de.greenrobot.event.EventBus;

import main.java.cn.velrenex.hybcanlendar.util.handler.MainThreadHandler;
import main.java.cn.velrenex.hybcanlendar.view.LoadingDialog;
import main.java.cn.velrenex.hybcanlendar.view.placeholder.PlaceholderController;

/**
 * Activity的父类
 *
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE, RIGHT_DEFAULT
    }

    /**
     * Static, so every onCreate overwrites it with its own simple class name, and it holds the
     * name of the most recently created subclass instance.
     */
    protected static String activityName = null;

    //activity加载context
    public Context context = null;
    public Resources resources = null;
    //窗口宽度
    protected int screenWidth = 0;
    //窗口高度
    protected int screenHeight = 0;
    /**
     * Copied from DisplayMetrics in onCreate, as are screenWidth and screenHeight in pixels; all
     * three stay 0 until then.
     */
    protected float density = 0;

    /**
     * Created in onCreate, so the dialog helpers below must not run before it.
     */
    LoadingDialog loadingDialog;
    /** loadingView和Emptyview控制器 **/
    private PlaceholderController mOverlayHolder = null;
    /**
     * Milliseconds of the latest show or deferral. The hide and show helpers compare the time
     * since then against 1000 to decide whether to act now or post a task.
     */
    private long lastShowTime = 0;
    private MainThreadHandler delayedHandler = new MainThreadHandler();

    /**
     * 子类实现该接口决定使用哪个布局，必须实现
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 子类实现该接口决定是否使用EventBus作为消息框架，决定是否需要订阅
     * @return
     */
    protected abstract boolean usesEventBus();

    /**
     * 如果有初始化UI组件等操作，通过该方法,必须实现
     */
    protected abstract void initView();

    /**
     * 通过检查传入的extras值初始化相关变量，必须实现
     *
     * @param extras
     */
    protected abstract void readExtras(Bundle extras);

    /**
     * 是否使用toolbar，必须实现
     * @return
     */
    protected abstract boolean needsToolbar();

    /**
     * 进入和退出Activity时的转场方式，必须实现
     * @return
     */
    protected abstract TransitionMode getTransitionMode();

	/**
	 * loading 区域显示的containerView
	 * @return
	 */
	protected abstract View getLoadingTarget();



    protected abstract boolean isTranslucent();

    /**
     * 处理EventBus
     * @param event
     */
    protected abstract void onHaoEvent(HaoEvent event);

    /**
     * 是否全屏显示
     * @return
     */
    protected abstract boolean isFullScreen();

    /**
     * readExtras runs before setContentView, so it can only set fields, not touch views. initView
     * runs last, once views are bound and the overlay exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readExtras(extras);
        }
        // usesEventBus is asked again in onDestroy, so it must return the same value both times
        // for registration and unregistration to pair up.
        if (usesEventBus())
            EventBus.getDefault().register(this);

        context = this;
        resources = context.getResources();

        activityName = getClass().getSimpleName();

        // 获取窗口高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // A 0 layout id fails fast here rather than in setContentView. getLayoutId is called
        // twice, so it must return the same id each time.
        if (getLayoutId() == 0)
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");

        setContentView(getLayoutId());
        // Binding must follow setContentView because ButterKnife looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

		// With a null loading target no controller is made, and every setLoading or
		// setLoadingError call then throws IllegalArgumentException.
		if (getLoadingTarget() != null)
			mOverlayHolder = new PlaceholderController(getLoadingTarget());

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
        if (usesEventBus())
            EventBus.getDefault().unregister(this);
    }



    /**
     * 打开新的Activity
     * @param clazz
     */
    protected void openActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * 打开新的Activity
     * @param clazz
     */
    protected void openActivity(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * 打开新的Activity，当前Activity并finish
     * @param clazz
     */
    protected void openActivityAndFinish(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    /**
     * 打开新的Activity，当前Activity并finish
     * @param clazz
     */
    protected void openActivityAndFinish(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null)
            intent.putExtras(extras);
        startActivity(intent);
        finish();
    }
    /**
     * 打开新的Activity
     * @param clazz
     * @param requestCode 请求码
     */
    protected void openActivityForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 打开新的Activity
     * @param clazz
     * @param requestCode 请求码
     */
    protected void openActivityForResult(Class<?> clazz, int requestCode, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示短消息
     * @param info
     */
    public BaseFeed showToastReturnNull(String info) {
        if (!TextUtils.isEmpty(info)) {
            Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * 显示长消息
     * @param info
     */
    protected void showToast(String info) {
        if (!TextUtils.isEmpty(info)) {
            Toast.makeText(context, info, Toast.LENGTH_LONG).show();
        }
    }

    protected void showSnackbar(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Snackbar.make(getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void setBackgroundDrawable(Drawable drawable) {
    }

	/**
	 * Each overlay setter maps show=true to one controller state: this one to showLoading, the
	 * text-and-listener form to showEmpty, the listener-only form to showNoNetwork and
	 * setLoadingError to showError. show=false always hides.
	 */
	protected void setLoading(boolean show, String loadingText) {
		if (mOverlayHolder == null)
			throw new IllegalArgumentException("You must return a right target view for loading");

		if (show) {
			mOverlayHolder.showLoading(loadingText);
		} else {
			mOverlayHolder.hide();
		}
	}



    protected void setLoading(boolean show, String text, View.OnClickListener listener) {
        if (mOverlayHolder == null)
            throw new IllegalArgumentException("You must return a right target view for loading");

        if (show) {
            mOverlayHolder.showEmpty(text, listener);
        } else {
            mOverlayHolder.hide();
        }
    }

    protected void setLoading(boolean show, View.OnClickListener listener) {
        if (mOverlayHolder == null)
            throw new IllegalArgumentException("You must return a right target view for loading");

        if (show) {
            mOverlayHolder.showNoNetwork(listener);
        } else {
            mOverlayHolder.hide();
        }
    }

    protected void setLoadingError(boolean show, String text, View.OnClickListener listener) {
        if (mOverlayHolder == null)
            throw new IllegalArgumentException("You must return a right target view for loading");

        if (show) {
            mOverlayHolder.showError(text, listener);
        } else {
            mOverlayHolder.hide();
        }
    }

    /**
     * EventBus delivers events to onEventMainThread methods of registered subscribers on the main
     * thread; null events never reach onHaoEvent.
     */
    public void onEventMainThread(HaoEvent event) {
        if (event != null)
            onHaoEvent(event);
    }

    /**
     * Both setDialogTitle overloads also show the dialog and restart lastShowTime.
     */
    public void setDialogTitle(int rsid) {
        loadingDialog.setTitle(rsid);
        showLoadingDialog();
    }

    public void setDialogTitle(CharSequence title) {
        loadingDialog.setTitle(title);
        showLoadingDialog();
    }

    public void showLoadingDialog(){
        loadingDialog.show();
        lastShowTime = System.currentTimeMillis();
    }

    /**
     * Does nothing while the dialog is already showing, so the text and stamp from the first show
     * are kept.
     */
    public void showLoadingDialogWithText(String text){
        if(!loadingDialog.isShowing()){
            lastShowTime = System.currentTimeMillis();
            loadingDialog.setDateTitle(text);
            loadingDialog.show();
        }
    }

    /**
     * Example: shown at t=0 and hidden at t=300, temp is 300, so DismissDialogTask is posted for
     * 700 ms later, about 1000 ms after the show, and lastShowTime becomes 300.
     */
    public void hideLoadingDialogDelayed(){
            long currTime = System.currentTimeMillis();
            long temp = currTime - lastShowTime;
            if(temp < 1000){
                // Because the stamp moves to now, a second call at t=400 sees temp 100 and posts
                // another task for 900 ms later.
                lastShowTime = System.currentTimeMillis();
                delayedHandler.postDelayed(new DismissDialogTask(this),
                        1000-temp);
            }else{
                loadingDialog.dismiss();
            }
    }

    public void hideLoadingDialogLater(){
        long currTime = System.currentTimeMillis();
        long temp = currTime - lastShowTime;
        if(temp < 1000){
            lastShowTime = System.currentTimeMillis();
            // Timing matches hideLoadingDialogDelayed, but the posted task is
            // DismissAndFinishTask. The immediate branch also dismisses and finishes.
            delayedHandler.postDelayed(new DismissAndFinishTask(this),
                    1000-temp);
        }else{
            loadingDialog.dismiss();
            // Dismissing before finish keeps the dialog from still showing when the activity goes
            // away.
            finish();
        }
    }




    public void showLoadingNoText() {
        // The cast picks the (boolean, String) overload, which calls showLoading with null text.
        setLoading(true, (String) null);
        lastShowTime = System.currentTimeMillis();
    }

    /**
     * Unlike the dialog helpers, the deferred branch waits a fixed 500 ms: shown at t=0 and hidden
     * at t=100, HideOverlayTask is posted to run at t=600.
     */
    public void hideLoading() {
        long currTime = System.currentTimeMillis();
        long temp = currTime - lastShowTime;
        if(temp < 1000){
            lastShowTime = System.currentTimeMillis();
            delayedHandler.postDelayed(new HideOverlayTask(this), 500);
        }else{
            setLoading(false, (String) null);
        }
    }

    /**
     * Uses the same 1000 ms window. The immediate branch shows the empty state through setLoading
     * with text and listener, while the deferred branch posts ShowOverlayTextTask after 500 ms.
     */
    public void showLoadingWithAction(String loadingText, View.OnClickListener listener) {
        long currTime = System.currentTimeMillis();
        long temp = currTime - lastShowTime;
        if(temp < 1000){
            lastShowTime = System.currentTimeMillis();
            delayedHandler.postDelayed(new ShowOverlayTextTask(this, loadingText, listener), 500);
        }else{
            setLoading(true, loadingText, listener);
        }
    }

    /**
     * Same timing as showLoadingWithAction, but the immediate branch shows the no-network state.
     */
    public void showLoadingWithListener(View.OnClickListener listener){
        long currTime = System.currentTimeMillis();
        long temp = currTime - lastShowTime;
        if(temp<1000){
            lastShowTime = System.currentTimeMillis();
            delayedHandler.postDelayed(new ShowOverlayListenerTask(this, listener), 500);
        }else{
            setLoading(true, listener);
        }
    }





}
