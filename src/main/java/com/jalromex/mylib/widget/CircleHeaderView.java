/*
 * Shows a bitmap clipped to a circle, with a white 6-pixel ring around it, on top of whatever the
 * TextView itself draws. The image is stretched to the full view size by zoomImage, either when it
 * is set or, if no size is known yet, at the next layout. Each onDraw paints an opaque disc into
 * an offscreen bitmap, draws the image over it with SRC_IN so only the part inside the disc
 * survives, and copies that bitmap to the view.
 */
package com.jalromex.mylib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.mylib.R;

public class CircleHeaderView extends TextView{
    private  Paint strokePaint;
    private  Paint headerPaint;
    private  Paint circlePaint;
    private Paint mBackPaint;
    private Bitmap imageBitmap;
    private int mWidth,mHeight;
    private int radius;
    /**
     * Offscreen target where the disc and image are composited; it has the view's size and is
     * rebuilt on every size change.
     */
    private Canvas mCanvas;
    private Bitmap mCanvasBitmap;


    private boolean isShowShadow = false;
    public CircleHeaderView(Context context) {
        super(context);
        init();
    }

    public CircleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed){
            mWidth=getWidth();
            mHeight=getHeight();
            // The radius leaves 16 pixels inside half the smaller side; a 200 by 120 view gives
            // 120/2-6-10 = 44.
            radius = (mWidth < mHeight?mWidth:mHeight)/2-6-10;
            mCanvasBitmap=Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
            mCanvas=new Canvas(mCanvasBitmap);
            // An image set before layout, or for the old size, is scaled to the view.
            if(imageBitmap!=null){
                imageBitmap = zoomImage(imageBitmap, mWidth, mHeight);
            }
        }
    }
    
    /**
     * Drawing a shadow layer under a shape needs software rendering, so the view is switched to a
     * software layer first; the shadow is a light blue blur of 10 pixels shifted 4 pixels down.
     */
    public void showShadow(){
        isShowShadow = true;
        if(strokePaint!=null){
            if(isShowShadow){
                setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
                strokePaint.setShadowLayer(10, 0, 4, Color.parseColor("#CFEBFC"));
                strokePaint.setStyle(Paint.Style.STROKE);
            }else{
                strokePaint.setAlpha(80);
            }
        }
    }
    private void init(){
        strokePaint  = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(6);
        strokePaint.setTextSize(getResources().getDimension(R.dimen.x_47));
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        headerPaint = new Paint();
        // SRC_IN keeps a source pixel only where the destination is already opaque, which turns
        // the disc drawn first into a mask for the image.
        headerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        circlePaint=new Paint();
        circlePaint.setAntiAlias(true);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the ring and the image lie over it.
        super.onDraw(canvas);

        canvas.drawCircle(mWidth/2,
                          mHeight/2,
                          radius,strokePaint);

        if(imageBitmap!=null && mCanvasBitmap!=null) {

            // This disc, in circlePaint's default opaque black, is the mask the image is drawn
            // into.
            mCanvas.drawCircle(mWidth/2,
                    mHeight/2,
                    radius,circlePaint);

            mCanvas.drawBitmap(imageBitmap, 0, 0, headerPaint);
        }
        if(mCanvasBitmap!=null) {
            // Without an image this draws the offscreen bitmap as it stands, which is fully
            // transparent when newly created.
            canvas.drawBitmap(mCanvasBitmap, 0, 0, circlePaint);

        }
    }
    
    public void setImageBitmap(Bitmap bitmap) {
        if(bitmap!=null) {
            this.imageBitmap = bitmap;
            // Before the first layout the size is 0, so no offscreen bitmap is made and the image
            // is kept at its own size until onLayout scales it.
            if (mCanvasBitmap==null&&mWidth > 0 && mHeight > 0) {
                mCanvasBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mCanvasBitmap);
            }
            if (mWidth > 0 && mHeight > 0) {
                imageBitmap = zoomImage(imageBitmap, mWidth, mHeight);
            }

            // postInvalidate lets this be called from a worker thread, unlike setResources, which
            // uses invalidate.
            postInvalidate();
        }
    }
    
    public void setResources(int res) {
        // If the resource does not decode to a bitmap, imageBitmap becomes null, so the previous
        // image is dropped and nothing is redrawn.
        imageBitmap = BitmapFactory.decodeResource(getResources(), res);

        if(imageBitmap!=null) {
            if (mCanvasBitmap==null&&mWidth > 0 && mHeight > 0) {
                mCanvasBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mCanvasBitmap);
            }
            if (mWidth > 0 && mHeight > 0) {
                imageBitmap = zoomImage(imageBitmap, mWidth, mHeight);
            }

            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        destroy();
        super.onDetachedFromWindow();
    }

    public void recycle(){
        destroy();
        postInvalidate();
    }

    /**
     * The stored image is recycled too, so a bitmap passed in before layout, which is kept as is
     * until the layout scales it, must not be used by the caller afterwards.
     */
    public void destroy(){
        if(imageBitmap!=null){
            imageBitmap.recycle();
        }
        if(mCanvasBitmap!=null){
            mCanvasBitmap.recycle();
        }
        imageBitmap = null;
        mCanvasBitmap = null;
        mCanvas = null;
    }
    /**
     * Scales width and height separately, so the aspect ratio is not kept: a 100 by 50 image
     * fitted to 200 by 200 uses scales 2 and 4, with filtering on to smooth the result.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }
}
