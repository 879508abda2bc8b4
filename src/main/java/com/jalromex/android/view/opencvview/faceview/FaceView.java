/*
 * Draws a face-capture overlay on a translucent SurfaceView: a white mask with a circular hole
 * that widens each frame, a blue ring with a gradient arc sweeping around it, and a hint line
 * above the circle. A drawing thread started from the constructor loops in run and draws a frame
 * whenever mStart is set. Surface callbacks toggle mStart, and onMeasure fixes the centre, radius,
 * arc bounds and gradient that every frame uses. compareRectAndCircle maps a face rectangle from a
 * 480x640 frame into view coordinates and updates the hint text and its colour, which the drawing
 * thread then shows.
 */
package com.jalromex.android.view.opencvview.faceview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jalromex.android.R;

public class FaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private final String TAG = FaceView.class.getSimpleName();
    /**
     * Read by the drawing thread; set by surfaceCreated and startAnimator, cleared by
     * surfaceDestroyed and pauseAnimator.
     */
    private volatile boolean mStart = false;

    private SurfaceHolder mSurfaceHolder;

    //内切圆半径
    private int mRadius;
    //当前人脸圆半径
    private float currentRadius = 0;
    //视图宽高
    private int mViewWidth = 400;
    /**
     * Used only when onMeasure gets a mode other than EXACTLY for that axis.
     */
    private int mViewHeight = 400;
    // 圆心坐标
    private Point mCenterPoint = new Point();
    // 外环背景圆弧画笔
    private Paint mPaint, mBgArcPaint;
    // 外环背景圆弧宽度
    private float mBgArcWidth;
    // 圆弧圆心到SurfaceView边界的margin
    private int margin;
    // 外环背景圆弧的Rect
    private RectF mBgRectF = new RectF();
    // 开始、结束角度
    private int mStartAngle = 105, mEndAngle = 445;
    // 圆弧画笔
    private Paint mArcPaint;
    // 是否开始运行，用于开始停止切换
    private boolean isRunning = true, isBack = false;
    // 圆弧绘制速度
    private int speed = 5;
    private SweepGradient mSweepGradient;
    /**
     * Loop condition for run; pauseAnimator clears it so the thread returns.
     */
    private volatile boolean runFlag;
    // The drawing thread; a thread that is no longer this one ends its loop.
    private volatile Thread mThread;

    /**
     * Sweep in degrees of the gradient arc, moved by speed on each frame while isRunning.
     */
    float currentAngle = 105;    // 当前进度角度

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before initHolder starts the thread, so the first loop check passes.
        runFlag = true;
        // 读取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FaceView);
        // Styleable entries are read by position, so indices 0 to 2 must match the attribute
        // order; the colour defaults to opaque white and the size to 12sp.
        mTipText = array.getString(0);
        mTipTextColor = array.getColor(1, 0xFFFFFFFF);
        mTipTextSize = array.getDimensionPixelSize(2, ScreenUtils.sp2px(context, 12));

        array.recycle();
        Log.d(TAG, "FaceView构造");
        // Must come after reading the attributes, because initHolder copies the text colour and
        // size into mTextPaint.
        initHolder(context);
    }

    @Override
    public void run() {
        // When startAnimator replaces mThread, the older thread fails this check and returns.
        // While mStart is false the loop keeps spinning without drawing.
        while (runFlag && mThread == Thread.currentThread()) {
            if (mStart) {
                drawView();
            }
        }
    }


    private String mTipText;
    private int mTipTextColor;
    private int mTipTextSize;

    public String getmTipText() {
        return mTipText;
    }

    public void setmTipText(String mTipText) {
        this.mTipText = mTipText;
    }

    private void drawView() {
        Canvas canvas = null;
        try {
            // 获得canvas对象
            canvas = mSurfaceHolder.lockCanvas();
            // No canvas until the surface exists: nothing is drawn this pass.
            if (canvas == null) return;
            // 清空画布后重新绘制
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawContent(canvas);
        } catch (Exception e) {
            // A failed frame is only printed; the finally block still posts the canvas and the
            // loop goes on.
            e.printStackTrace();
        } finally {
            if (canvas != null) {//解除锁定并显示在屏幕上
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Time of the last hint decision in compareRectAndCircle, which changes hints at most every
     * 1500 ms.
     */
    private long time = System.currentTimeMillis();


    private void initHolder(Context context) {
        mSurfaceHolder = getHolder();
        // A translucent format and on-top z-order let whatever lies behind the view show through
        // the cleared circle.
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder.addCallback(this);
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);

        setFocusable(true);
        setKeepScreenOn(true);
        // The arc stroke and margin are in dp, so the ring keeps its proportions across densities.
        margin = ScreenUtils.dp2px(context, 60);
        mBgArcWidth = ScreenUtils.dp2px(context, 5);
        // 设置画笔相关属性
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(8.0F);
        mTextPaint.setColor(mTipTextColor);
        mTextPaint.setTextSize(mTipTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(true);
        mBgArcPaint.setColor(Color.parseColor("#46A3FF"));
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);

        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mBgArcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // 绘制圆弧的动画
        startAnimator();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量后获取SurfaceView宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            mViewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        // Example: a width of 1080 at density 3 gives centre x 540, margin 180 px and mRadius 360.
        // The radius comes from the width alone.
        setMeasuredDimension(mViewWidth, mViewHeight);
        Log.d(TAG, "onMeasure  mViewWidth : " + mViewWidth + "  mViewHeight : " + mViewHeight);
        // 圆心就是SurfaceView宽、高的一半
        mCenterPoint.x = mViewWidth / 2;
        mCenterPoint.y = mViewHeight / 2;
        // 内切圆半径
        mRadius = mCenterPoint.x - margin;
        // 直接定义出Rect，直接画onMeasure里，定义外环背景和进度圆弧
        mBgRectF.left = mCenterPoint.x - mRadius - mBgArcWidth / 2;
        // Widening the rect by half the stroke width puts the stroke's inner edge exactly on
        // mRadius.
        mBgRectF.top = mCenterPoint.y - mRadius - mBgArcWidth / 2;
        mBgRectF.right = mCenterPoint.x + mRadius + mBgArcWidth / 2;
        mBgRectF.bottom = mCenterPoint.y + mRadius + mBgArcWidth / 2;

        // Created here because the sweep centre is only known after measuring.
        mSweepGradient = new SweepGradient(mCenterPoint.x, mCenterPoint.y,
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimaryDark));
    }

    private void drawContent(Canvas canvas) {
        // The difference clip set by drawFaceCircle also applies to the arc and the text, until
        // restore drops it.
        canvas.save();
        drawFaceCircle(canvas);
        // 绘制圆弧
        drawRoundProgress(canvas);
        // 绘制文字
        drawText(canvas);
        canvas.restore();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Returns the width in dp (1080 px at density 3 gives 360), while getScreenHeight returns
        // pixels.
        int width = (int) (dm.widthPixels / dm.density);
        return width;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        return height;
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        // A null or empty hint draws nothing.
        if (!TextUtils.isEmpty(mTipText)) {
            int measuredWidth = getMeasuredWidth();
            Rect rect = new Rect();
            mPaint.getTextBounds(mTipText, 0, mTipText.length(), rect);

            // Baseline x is the view centre; y is the centre minus the radius minus 200 px. For
            // example, a height of 1920 with radius 360 gives 400.
            canvas.drawText(mTipText, measuredWidth/2, getMeasuredHeight()/2 - mRadius - 200, mTextPaint);
        }
    }

    /**
     * 绘制白色遮罩，中间留出逐渐扩大的人脸圆形区域
     * @param canvas
     */
    private void drawFaceCircle(Canvas canvas) {
        // The hole widens by 20 px per frame and stops at mRadius, so a radius of 360 opens fully
        // in 18 frames.
        currentRadius += 20;
        if (currentRadius > mRadius)
            currentRadius = mRadius;

        Path path = new Path();
        path.addCircle(mCenterPoint.x, mCenterPoint.y, currentRadius, Path.Direction.CW);
        // DIFFERENCE removes the circle from the clip, so the white fill below covers everything
        // except the hole.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.clipRect(0, 0, mViewWidth, mViewHeight);
        canvas.drawColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * The background sweep of 445 exceeds 360, so it is drawn as a full ring. The progress arc is
     * drawn from 0 degrees over currentAngle. Going forward from 105 at 5 per frame, it takes 68
     * frames to reach 445, then resets to 0, and later cycles take 89 frames. Going back, it
     * shrinks to 0 and stays there.
     */
    private void drawRoundProgress(Canvas canvas) {
        // 绘制外环背景
        canvas.drawArc(mBgRectF, mStartAngle, mEndAngle, false, mBgArcPaint);
        // 更新当前进度角度
        if (isRunning) {
            if (isBack) {
                currentAngle -= speed;
                if (currentAngle <= 0) {
                    currentAngle = 0;
                }

            } else {
                currentAngle += speed;
                if (currentAngle >= mEndAngle) {
                    currentAngle = mEndAngle;
                    resetPositionStart();
                }
            }
        }
        mArcPaint.setShader(mSweepGradient);
        // 绘制当前进度的外环圆
        canvas.drawArc(mBgRectF, 0, currentAngle, false, mArcPaint);
    }

    /**
     * Restarts the forward sweep from an empty arc.
     */
    public void resetPositionStart() {
        currentAngle = 0;
        isBack = false;
    }

    /**
     * While frames are still running forward, the next frame pushes the angle past 445 and wraps
     * it to 0.
     */
    public void finishAnimator() {
        currentAngle = mEndAngle;
        isBack = false;
    }


    /**
     * 暂停圆弧动画
     */
    public void pauseAnimator() {
        // Stops the thread for good: a later surfaceCreated sets mStart, but only startAnimator
        // restarts the loop.
        mStart = false;
        runFlag = false;
        isRunning = false;
    }

    /**
     * Each call starts a new drawing thread, and the one before it ends after its pass.
     * pauseAnimator clears runFlag so that the loop ends.
     */
    public void startAnimator() {
        // The flags are set before the thread starts, so the new loop passes its first check.
        isRunning = true;
        runFlag = true;
        mStart = true;

        mThread = new Thread(this);
        mThread.start();
    }

    /**
     * The arc then shrinks by speed per frame until it reaches 0.
     */
    public void backAnimator() {
        isRunning = true;
        isBack = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Before this, lockCanvas returns null and drawView skips the frame.
        mStart = true;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread keeps looping but draws nothing until the surface returns.
        mStart = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The screen is gone: the drawing thread ends.
        pauseAnimator();
    }

    private Paint mTextPaint;

    /**
     * The scale and offset give a uniform fit of the 480x640 frame, centred in the view. For
     * 1080x1920 the else branch applies: rectRealHeight is 1440, hScale 1.333 and offsetY 240.
     * With widthScale 2.25 and heightScale 3, x' = 2.25x and y' = 2.25y + 240.
     */
    public boolean compareRectAndCircle(Rect rect) {
        float widthScale = 1.0f;
        float heightScale = 1.0f;

        int rectWidth = 480;
        int rectHeight = 640;

        widthScale = mViewWidth * 1.0f / rectWidth * 1.0f;
        heightScale = mViewHeight * 1.0f / rectHeight * 1.0f;

        float wScale = 1.0f;
        float hScale = 1.0f;

        float offsetX = 0;
        float offsetY = 0;
        // This branch applies when the view is wider than 3:4. For 1080x1080, rectRealHeight is
        // 810, wScale 1.333 and offsetX 135, so x' = 1.6875x + 135 and y' = 1.6875y.
        if (mViewWidth * 1.0f / (mViewHeight * 1.0f) > (3.0 / 4.0)) {
            int rectRealHeight = (int) (mViewHeight * rectWidth * 1.0f / rectHeight * 1.0f);
            int rectRealWidth = mViewHeight;

            wScale = mViewWidth * 1.0f / (rectRealHeight * 1.0f) * 1.0f;

            offsetX = (mViewWidth - rectRealHeight) / 2.0f;
        } else {
            int rectRealWidth = mViewWidth;
            int rectRealHeight = (int) (mViewWidth * rectHeight * 1.0f / rectWidth * 1.0f);
            hScale = mViewHeight * 1.0f / (rectRealHeight * 1.0f) * 1.0f;
            offsetY = (mViewHeight - rectRealHeight) / 2.0f;
        }

        Rect newRect = new Rect((int) ((rect.left * widthScale) / wScale + offsetX),
                (int) ((rect.top * heightScale) / hScale + offsetY),
                (int) ((rect.right * widthScale) / wScale + offsetX),
                (int) ((rect.bottom * heightScale) / hScale + offsetY));

        // The face rect is tested against the circle's bounding square, not the circle itself.
        Rect circleRect = new Rect(mCenterPoint.x - mRadius, mCenterPoint.y - mRadius,
                mCenterPoint.x + mRadius, mCenterPoint.y + mRadius);

        boolean isContain = false;
        // Runs on every call: a contained face turns the hint green right away, without waiting
        // for the 1500 ms gap.
        if (circleRect.contains(newRect)) {
            isContain = true;
            mTextPaint.setColor(Color.GREEN);
            mTipText = "亲，很棒哦";
            mTextPaint.setColor(Color.GREEN);
        }

        // Overflow on both vertical sides or on both horizontal sides means the face is too big.
        // Otherwise the first edge found out of bounds picks the direction hint.
        if (System.currentTimeMillis() - time > 1500) {
            if ((newRect.top < circleRect.top && newRect.bottom > circleRect.bottom)
                    || (newRect.left < circleRect.left && newRect.right > circleRect.right)) {
                mTextPaint.setColor(Color.BLACK);
                mTipText = "请离镜头远一点";
            } else if (newRect.top < circleRect.top) {
                mTextPaint.setColor(Color.BLACK);
                mTipText = "请将人脸往下一点";
            } else if (newRect.bottom > circleRect.bottom) {
                mTextPaint.setColor(Color.BLACK);
                mTipText = "请将人脸往上一点";
            } else if (newRect.left < circleRect.left) {
                mTextPaint.setColor(Color.BLACK);
                mTipText = "请将人脸往右一点";
            } else if (newRect.right > circleRect.right) {
                mTextPaint.setColor(Color.BLACK);
                mTipText = "请将人脸往左一点";
            } else if (!isContain) {
                mTextPaint.setColor(Color.BLACK);
                mTipText = "请将人脸对准相框";
            }

            // The timer restarts only when a hint was considered, so the next hint can come 1500
            // ms later.
            time = System.currentTimeMillis();
        }
        return isContain;
    }

    /**
     * 设置人脸提示文字的颜色
     * @param color  文字颜色
     */
    public void setmTipTextColor(int color) {
        // compareRectAndCircle later overwrites this colour with green or black.
        mTextPaint.setColor(color);
    }
}
