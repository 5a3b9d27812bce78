/*
 * Full-screen camera preview screen with a mask rectangle laid over the middle of the display.
 * onCreate checks for a camera, works out the mask size from the screen and reads the two intent
 * extras, then initViews wires the surface and buttons. onResume opens the camera and chooses
 * preview and picture sizes whose width is closest to the screen width. It rotates the display 90
 * degrees and starts the preview. The SurfaceHolder callbacks re-attach or stop the preview as the
 * surface changes. onPause releases the camera, and a RESULT_OK for request 12369 is passed back
 * as this activity's result.
 */
package com.alvolix.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvolix.R;
import com.alvolix.util.CommonUtils;
import com.alvolix.util.DebugLog;
import com.alvolix.util.GlobalFlags;
import com.alvolix.util.ToastUtil;
import com.alvolix.widget.camera.MaskView;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AutoFCameraActivity extends OldBaseActivity implements SurfaceHolder.Callback {

    ImageView takeButton;
    private SurfaceView surfaceView = null;
    private MaskView maskView = null;

    /**
     * Converted to pixels in onCreate, so the mask height follows screen density.
     */
    public static final int MASK_HEIGHT_DP = 60; //模板高度

    /**
     * Stays null when the layout has no mask view.
     */
    Rect centerRect = null;

    private int maskWidth = 0;
    private int maskHeight = 0;
    /**
     * Defaults only. onCreate replaces them with the real screen size.
     */
    int screenWidth = 320;
    int screenHeight = 480;

    private LinearLayout leftButtonLayout;
    Camera cachedCamera;
    /**
     * Null until onResume opens it. releaseCamera and a failed preview start set it back to null.
     * takePicture needs it set; the surface callbacks check for null.
     */
    Camera camera;

    int fromFlag = 0;
    /**
     * getStringExtra gives null when the intent lacks this extra.
     */
    String shizhiDay = "";

    private float scale;
    Configuration configuration;
    boolean readyFlag;
    boolean unusedFlag = false;
    boolean capturing = false;

    private View.OnTouchListener touchListener = new FocusTouchListener(this);
    private DescendingSizeComparator descendingComparator = new DescendingSizeComparator();
    private AscendingSizeComparator ascendingComparator = new AscendingSizeComparator();
    private Camera.ShutterCallback shutterCallback = new ShutterLogCallback(this);
    private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.auto_camera_layout);

        // Without a camera, onCreate returns before initViews, so the surface callback is never
        // registered and the preview never appears.
        if (!hasCameraFeature(this)) {
            ToastUtil.showToast(this, "很抱歉，您的设备可能不支持摄像头功能！");
            return;
        }
        this.configuration = this.getResources().getConfiguration();
        // Screen width minus a 20dp margin on each side. At density 3 on a 1080 px screen: 1080 -
        // 60*2 = 960 px.
        maskWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this, 20.0F) * 2;
        maskHeight = CommonUtils.dip2px(this, MASK_HEIGHT_DP);
        screenWidth = CommonUtils.getScreenWidth(this);
        screenHeight = CommonUtils.getScreenHeight(this);

        fromFlag = getIntent().getIntExtra("add_shizhi_from_flag", 0);
        shizhiDay = getIntent().getStringExtra("add_shizhi_day");

        initViews();
    }

    private void initViews() {
        this.surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        this.takeButton = (ImageView) findViewById(R.id.auto_take_btn);
        this.maskView = (MaskView) findViewById(R.id.view_mask);
        this.leftButtonLayout = (LinearLayout) findViewById(R.id.left_btn_layout);
        this.leftButtonLayout.setOnClickListener(new FinishClickListener(this));
        SurfaceHolder holder = this.surfaceView.getHolder();
        // Camera preview surfaces needed this type on old Android releases. Newer releases ignore
        // it.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Once registered, surfaceCreated and surfaceChanged attach the camera to this surface.
        holder.addCallback(this);
        if (maskView != null) {
            this.centerRect = buildCenterRect(maskWidth, maskHeight);
            this.maskView.setCenterRect(centerRect);
        }
        this.takeButton.setOnTouchListener(touchListener);
    }

    /**
     * The shutter callback fires first, then pictureCallback receives the JPEG. No raw-data
     * callback is set. The camera stops its preview after a capture.
     */
    final void takePicture() {
        this.capturing = false;
        this.camera.takePicture(shutterCallback, null, pictureCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.debug("console", "onResume");
        // Opens a camera only when none is held, so a resume without a pause keeps the current
        // one.
        if (camera == null) {
            camera = openCamera();
            if (camera == null) { //表明我们的设备中没有摄像头
                return;
            }
            Camera.Parameters params = this.camera.getParameters();
            List<Size> fitPreviewSize = params.getSupportedPreviewSizes();
            // A ratio of 1 compares sizes against the plain screen width.
            Size previewSize = closestSizeByWidth(fitPreviewSize, 1);
            params.setPreviewSize(previewSize.width, previewSize.height);
            List<Size> fitSize = params.getSupportedPictureSizes();
            Size size = closestSizeByWidth(fitSize, 1);
            params.setPictureSize(size.width, size.height);
            applyOrientation(params, this.camera);
            // Stops any running preview before new parameters are applied. The error is ignored
            // because none may be running yet.
            try {
                this.camera.stopPreview();
            } catch (Exception e) {
            }
            // The surface may not exist yet; surfaceCreated and surfaceChanged attach it later. On
            // failure the camera is released and nulled so the next onResume tries again.
            try {
                SurfaceHolder holder = this.surfaceView.getHolder();
                if (holder != null)
                    this.camera.setPreviewDisplay(holder);
                this.camera.setParameters(params);
                this.camera.startPreview();
            } catch (Exception ex) {
                this.camera.release();
                this.camera = null;
                return;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.debug("console", "onPause");
        releaseCamera();
    }

    /**
     * Synchronized so two calls cannot release the same camera twice. The preview callback is
     * cleared before stopping, and the field is nulled so onResume opens a fresh camera.
     */
    public synchronized void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DebugLog.debug("console", "onConfigurationChanged");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // With no surface or no camera there is nothing to attach.
        if (holder.getSurface() == null || camera == null) {
            return;
        }
        // The preview is stopped and restarted so it follows the new surface. The stop error is
        // ignored because the preview may not be running.
        try {
            camera.stopPreview();
        } catch (Exception e) {
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            DebugLog.debug("fx----", "Error starting camera preview: " + e.getMessage());
        }
    }

    /**
     * Returns the size with the largest width*height, and on a tie the earlier one wins. For
     * example, 1920x1080 (2073600) beats 1280x960 (1228800). An empty list throws.
     */
    private Size largestSize(List<Size> sizes, int measuredWidth, int measuredHeight) {
        Size best = sizes.get(0);
        int largestArea = best.width * best.height;
        for (Size s : sizes) {
            int area = s.width * s.height;
            if (area > largestArea) {
                best = s;
                largestArea = area;
            }
        }
        return best;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (this.camera != null)
                this.camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the preview is stopped here; the camera is released in onPause.
        if (this.camera != null)
            this.camera.stopPreview();
    }

    /**
     * Picks the size whose width is nearest to screen width × ratio, and on a tie the earlier one
     * wins because the test is strict. Example with a 1080 px screen: widths 1280, 960, 1920 give
     * diffs 200, 120, 840, so 960 is chosen. A null or empty list gives null.
     */
    private Size closestSizeByWidth(List<Size> sizes, int screen_width_ratio) {
        if (sizes == null || sizes.size() <= 0) {
            return null;
        }
        int screen_width = CommonUtils.getScreenWidth(this) * screen_width_ratio;
        int[] diff = new int[sizes.size()];
        int index = 0;
        for (Size s : sizes) {
            diff[index] = Math.abs((s.width - screen_width));
            index++;
        }
        int position = 0;
        int min = 0;
        for (int i = 0; i < diff.length; i++) {
            if (i == 0) {
                min = diff[i];
                position = 0;
            } else {
                if (diff[i] < min) {
                    min = diff[i];
                    position = i;
                }
            }
        }
        return sizes.get(position);
    }

    /**
     * 按宽度降序排序后，找到宽度不小于给定值且比例匹配的尺寸
     */
    public Size findSizeByRatioAndWidth(List<Size> sizes, float ratio, int width) {
        // Sorts the caller's list in place, widest first, so the first match found is the widest
        // size that fits. Example: widths 1920 (16:9), 1280 (4:3), 640 (4:3), ratio 4/3, width
        // 800. 1920 fails the ratio and 1280 passes, so 1280 is returned.
        Collections.sort(sizes, this.descendingComparator);
        int pos = 0;
        // 找到宽度和比例都符合的索引
        for (Size sz : sizes) {
            if (sz.width >= width) { //保证width 大于预设值
                if (matchesRatio(sz, ratio)) {
                    break;
                }
            }
            pos++;
        }
        // Fallback: in descending order, the last width that reaches the given width is the
        // closest one. So this returns that size when one is wide enough, otherwise the last
        // and narrowest. An empty list throws.
        if (pos == sizes.size()) { //如果没有找到符合的就找最相近的
            pos = 0;
            for (Size sz : sizes) {
                if (sz.width < width) { //保证width 大于预设值
                    break;
                }
                pos++;
            }
            if (pos == 0) {
                pos = sizes.size() - 1;
            } else {
                pos--;
            }
        }
        return sizes.get(pos);
    }

    /**
     * Sorts the caller's list in place by ascending width, then takes the first size with enough
     * height and a matching ratio. If none matches, it takes the first size whose height reaches
     * the target, or index 0 when none does. An empty list throws.
     */
    public Size findSizeByRatioAndHeight(List<Size> sizes, float ratio, int height) {
        Collections.sort(sizes, this.ascendingComparator);
        int pos = 0;
        for (Size sz : sizes) {
            if (sz.height >= height) {
                if (matchesRatio(sz, ratio)) {
                    break;
                }
            }
            pos++;
        }
        if (pos == sizes.size()) {
            pos = 0;
            for (Size sz : sizes) {
                if (sz.height < height) {
                    pos++;
                } else {
                    break;
                }
            }

            if (pos == sizes.size()) {
                pos = 0;
            }
        }
        return sizes.get(pos);
    }

    public boolean matchesRatio(Size sz, float ratio) {
        float szRatio = (float) sz.width / (float) sz.height;
        // The tolerance is 0.03 on width/height. 1280x720 (1.778) matches 16/9. 1280x768 (1.667)
        // differs by 0.111, so it does not. A zero height gives Infinity, which never matches.
        if (Math.abs(szRatio - ratio) > 0.03) { //不匹配
            return false;
        }
        return true;
    }

    /**
     * 将预览旋转90度
     */
    private void applyOrientation(Camera.Parameters parameters, Camera camera) {
        // setDisplayOrientation exists from API 8, so it is called through reflection. Older
        // releases only get the rotation parameter, which turns the saved picture, not the
        // preview.
        if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
            invokeSetDisplayOrientation(camera, 90);
        } else {
            parameters.setRotation(90);
        }
    }

    /**
     * 通过反射设置预览显示方向
     *
     * @param camera
     * @param angle
     */
    private void invokeSetDisplayOrientation(Camera camera, int angle) {
        // A failed lookup or invoke is only logged, and the preview stays unrotated.
        try {
            Method downPolymorphic;
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, new Object[]{angle});
        } catch (Exception e1) {
            DebugLog.error("Came_e", "图像出错");
        }
    }

    @SuppressLint("NewApi")
    public static Camera openCamera() {
        Camera camera = null;
        try {
            // Camera.open(int) exists from API 9, and id 0 is the first camera. Any failure
            // returns null, so callers must check, as onResume does.
            camera = Build.VERSION.SDK_INT >= 9 ? Camera.open(0) : Camera
                    .open();
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            DebugLog.debug("TAG", "Error is " + e.getMessage());
        }
        return camera;
    }

    private boolean hasCameraFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    /**
     * The rect is centred across the screen, but its bottom edge sits at the vertical centre,
     * because top is half the height minus the full mask height. Display 1080x1920, mask 960x180:
     * left 540-480=60, top 960-180=780, giving (60,780,1020,960).
     */
    private Rect buildCenterRect(int maskW, int maskH) {
        int left = GlobalFlags.getDisplaySize(this).x / 2 - maskW / 2;
        int top = GlobalFlags.getDisplaySize(this).y / 2 - maskH;
        return new Rect(left, top, left + maskW, top + maskH);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);

        // Only RESULT_OK for request 12369 passes its intent on and closes this screen. Other
        // results are ignored.
        if (arg1 == RESULT_OK) {
            switch (arg0) {
                case 12369:
                    setResult(RESULT_OK, arg2);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compares only width, so sizes of equal width count as equal and keep their order under
     * Collections.sort.
     */
    public class AscendingSizeComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            Camera.Size s1 = (Camera.Size) o1;
            Camera.Size s2 = (Camera.Size) o2;

            return compareWidthAscending(s1, s2);
        }

        public int compareWidthAscending(Camera.Size s1, Camera.Size s2) {
            return s1.width == s2.width ? 0 : (s1.width < s2.width ? -1 : 1);
        }
    }

    /**
     * Mirror of the ascending comparator: wider sizes come first, and heights are ignored.
     */
    public class DescendingSizeComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            Camera.Size s1 = (Camera.Size) o1;
            Camera.Size s2 = (Camera.Size) o2;

            return compareWidthDescending(s1, s2);
        }

        public int compareWidthDescending(Camera.Size s1, Camera.Size s2) {
            return s1.width == s2.width ? 0 : (s1.width < s2.width ? 1 : -1);
        }
    }
}
