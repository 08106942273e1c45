/*
 * Draws one bitmap through the matrix inherited from MatrixDraw, with a Paint that carries its
 * alpha and anti-aliasing. Width and height come from the bitmap, so the centre, hit-test and
 * rotation maths work in its pixel space.
 */
package oms.mmc.widget.graphics.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapDraw extends MatrixDraw {

    private Bitmap mBitmap;
    private Paint mPaint;

    public BitmapDraw(int resId,Context context){
        // The resource is decoded once here; the bitmap is kept, not the id.
        this(BitmapFactory.decodeResource(context.getResources(),resId));
    }

    public BitmapDraw(Bitmap bmp){
        // The paint exists before the bitmap is set, so alpha and anti-alias setters work right
        // after construction.
        init();
        setBitmap(bmp);
    }

    private void init(){
        mPaint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        // Needs a non-null bitmap, as do getWidth and getHeight; setBitmap does not check its
        // argument.
        canvas.drawBitmap(mBitmap,getMatrix(),mPaint);
    }

    /**
     * 获取透明度
     * @return alpha
     */
    public int getAlpha(){
        return mPaint.getAlpha();
    }

    /**
     * 获取中绘图
     * @return bitmap
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public float getHeight() {
        return mBitmap.getHeight();
    }

    /**
     * 获取画笔
     * @return 当前画笔
     */
    public Paint getPaint() {
        return mPaint;
    }

    @Override
    public float getWidth() {
        return mBitmap.getWidth();
    }

    /**
     * 设置透明度
     * @param alpha 0-255
     */
    public void setAlpha(int alpha){
        mPaint.setAlpha(alpha);
    }

    /**
     * 设置抗锯齿
     * @param enable 开启
     */
    public void setAntiAlias(boolean enable){
        mPaint.setAntiAlias(enable);
    }

    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setBitmap(int resId,Context context){
        setBitmap(BitmapFactory.decodeResource(context.getResources(),resId));
    }
}
