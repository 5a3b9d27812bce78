/*
 * Draws a camera scan overlay: a tinted mask around a center rectangle, pink L-shaped corner marks
 * on the rectangle, and three centered text lines above it. Nothing is drawn until setCenterRect
 * supplies the rectangle. When drawResultBitmap sets a bitmap, the mask switches to resultColor
 * and the bitmap is drawn at the rectangle's top-left instead of the corners and text;
 * drawViewfinder clears it again.
 */
package com.alvolix.widget.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.alvolix.R;

public class MaskView extends View {

	private static final String TAG = "log";
	/**
	 * 刷新界面的时间
	 */
    private static final long ANIMATION_DELAY = 10L;
	
	private static final int OPAQUE = 0xFF;

	/**
	 * 四个边角对应的长度
	 */
	private int ScreenRate;
	
	/**
	 * 四个边角对应的宽度
	 */
	private static final int CORNER_WIDTH = 6;
	/**
	 * 扫描框中的中间线的宽度
	 */
	private static final int MIDDLE_LINE_WIDTH = 2;

	/**
	 * 扫描框中的中间线的与扫描框左右的间隙
	 */
	private static final int MIDDLE_LINE_PADDING = 6;

	/**
	 * 中间那条线每次刷新移动的距离
	 */
	private static final int SPEEN_DISTANCE = 3;

	/**
	 * 字体大小
	 */
	private static final int TEXT_SIZE = 25;

	/**
	 * 字体大小
	 */
	private static final int TEXT_SIZE_LOW = 15;
	
	/**
	 * 文字与扫描框顶部的距离
	 */
	private static final int TEXT_PADDING_TOP = 30;
	
	/**
	 * 手机的屏幕密度
	 */
	private static float density;
	
	/**
	 * 中间滑动线的最顶端位置
	 */
	private int slideTop;

	/**
	 * 中间滑动线的最底端位置
	 */
	private int slideBottom;

	/**
	 * 扫描结果图片
	 */
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int resultPointColor;
	/**
	 * Set on the first draw that has a rectangle; slideTop and slideBottom are taken from that
	 * rectangle only once, so a later setCenterRect does not change them.
	 */
	boolean isFirst;

	private Paint paint;
	private LinearGradient gradient = null;
	private Rect mCenterRect = null;
    public boolean stopRefreash = false;
    
    
	public MaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// density is static, so each new MaskView overwrites it for all instances; it scales
		// ScreenRate (20 dp) and the text sizes and offsets in onDraw.
		density = context.getResources().getDisplayMetrics().density;
		//将dp转换成像素
		ScreenRate = (int)(20 * density);

		paint = new Paint();
		Resources resources = getResources();

		//获取并初始化颜色
		maskColor = resources.getColor(R.color.takepic_mask);
		resultColor = resources.getColor(R.color.result_view);
		resultPointColor = resources.getColor(R.color.possible_result_points);
		paint.setAntiAlias(true);
	}

	public void setCenterRect(Rect rect){
		this.mCenterRect = rect;
		// postInvalidate may be called from any thread, unlike invalidate in drawViewfinder and
		// drawResultBitmap, which must run on the UI thread.
		postInvalidate();
	}
	
	public void setStop(boolean stop) {
		stopRefreash = stop;
	}

	@SuppressLint("DrawAllocation")
	@Override
    public void onDraw(Canvas canvas) {
		if(mCenterRect == null){
			return;
		}

		if(!isFirst){
			isFirst = true;
			slideTop = mCenterRect.top;
			slideBottom = mCenterRect.bottom;
		}
		//获取画布的宽和高
        int width = canvas.getWidth();
        // The four mask bands leave a hole inset by CORNER_WIDTH: for a rectangle with left 100,
        // top 200, right 500 and bottom 600, the uncovered area runs from x 106 to 495 and from y
        // 206 to 595, so the mask overlaps the inner edge of the corner marks.
        int height = canvas.getHeight();

        // 绘制遮掩层
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
		//上
        canvas.drawRect(0, 0, width, mCenterRect.top + CORNER_WIDTH, paint);
		//左
        canvas.drawRect(0, mCenterRect.top + CORNER_WIDTH, mCenterRect.left + CORNER_WIDTH, mCenterRect.bottom+1 - CORNER_WIDTH, paint);
		//右
        canvas.drawRect(mCenterRect.right+1 - CORNER_WIDTH, mCenterRect.top + CORNER_WIDTH, width, mCenterRect.bottom + 1 - CORNER_WIDTH, paint);
		//下
        canvas.drawRect(0, mCenterRect.bottom+1 - CORNER_WIDTH, width, height, paint);

        // The earlier setColor gave the paint the mask color's alpha, so alpha is reset to 255
        // before the bitmap is drawn at its own size.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            canvas.drawBitmap(resultBitmap, mCenterRect.left, mCenterRect.top, paint);
        } else {
        	
        	//画扫描框
 	       	paint.setColor(getResources().getColor(R.color.pink));
            // 左上角
            canvas.drawRect(mCenterRect.left, mCenterRect.top, mCenterRect.left + ScreenRate,
                    mCenterRect.top + CORNER_WIDTH, paint);
            canvas.drawRect(mCenterRect.left, mCenterRect.top, mCenterRect.left + CORNER_WIDTH,
                    mCenterRect.top + ScreenRate, paint);
            // 右上角
            canvas.drawRect(mCenterRect.right - ScreenRate, mCenterRect.top, mCenterRect.right,
                    mCenterRect.top + CORNER_WIDTH, paint);
            canvas.drawRect(mCenterRect.right - CORNER_WIDTH, mCenterRect.top, mCenterRect.right,
                    mCenterRect.top + ScreenRate, paint);
            // 左下角
            canvas.drawRect(mCenterRect.left, mCenterRect.bottom - CORNER_WIDTH,
                    mCenterRect.left + ScreenRate, mCenterRect.bottom, paint);
            canvas.drawRect(mCenterRect.left, mCenterRect.bottom - ScreenRate,
                    mCenterRect.left + CORNER_WIDTH, mCenterRect.bottom, paint);
            // 右下角
            canvas.drawRect(mCenterRect.right - ScreenRate, mCenterRect.bottom - CORNER_WIDTH,
                    mCenterRect.right, mCenterRect.bottom, paint);
            canvas.drawRect(mCenterRect.right - CORNER_WIDTH, mCenterRect.bottom - ScreenRate,
                    mCenterRect.right, mCenterRect.bottom, paint);

			//画字体
            paint.setColor(getResources().getColor(R.color.font_white));
            // Text sizes are multiplied by density, so they follow screen density but not the
            // user's font scale.
            paint.setTextSize(TEXT_SIZE * density);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baselines stack upward from the rectangle's top. With density 2 and top 400,
            // this line sits at 400 - 120 - 30 - 10 = 240, the next at 300 and the last at 340;
            // the trailing 10 is in raw pixels.
            canvas.drawText(getResources().getString(R.string.scan_text), width / 2, mCenterRect.top - 60*density-TEXT_SIZE_LOW*density-10, paint);
            paint.setColor(getResources().getColor(R.color.font_light_gray));
            paint.setTextSize(TEXT_SIZE_LOW * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getResources().getString(R.string.scan_alert_text1), width / 2, mCenterRect.top - TEXT_PADDING_TOP*density-TEXT_SIZE_LOW*density-10, paint);
            paint.setColor(getResources().getColor(R.color.font_light_gray));
            paint.setTextSize(TEXT_SIZE_LOW * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(getResources().getString(R.string.scan_alert_text2), width / 2, mCenterRect.top - TEXT_PADDING_TOP*density, paint);
        }
    }

    /**
     * Clears any result bitmap so the next draw shows the mask with corners and text again.
     */
    public void drawViewfinder() {
        resultBitmap = null;
        invalidate();
    }

    public void drawResultBitmap(Bitmap barcode) {
        resultBitmap = barcode;
        invalidate();
    }

}
