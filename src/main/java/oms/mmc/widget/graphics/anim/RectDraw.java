/*
 * Draws one rectangle with its own paint, stored as left, top, right and bottom edges.
 */
package oms.mmc.widget.graphics.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectDraw extends ElementDraw {

    private RectF rectF;

    private Paint rectFPaint;

    public RectDraw(){
        rectFPaint = new Paint();
        rectF = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(rectF,rectFPaint);
    }

    public float getEPositionX() {
        return rectF.left;
    }

    public float getEPositionY() {
        return rectF.top;
    }

    public float getHeight() {
        return rectF.height();
    }

    public float getWidth() {
        return rectF.width();
    }

    /**
     * 画笔颜色
     */
    public void setColor(int color){
        rectFPaint.setColor(color);
    }

    /**
     * 设置坐标X
     */
    public void setEPositionX(float x) {
        // Only left moves, so width changes too: left 0 with width 50, then left 20, leaves width
        // 30; set the position before setWidth.
        rectF.left =x;
    }

    /**
     * 设置坐标Y
     */
    public void setEPositionY(float y) {
        rectF.top =y;
    }

    /**
     * 设置高度
     */
    public void setHeight(float height) {
        // Uses the current top, so a later setEPositionY changes the height instead of moving the
        // box.
        rectF.bottom = rectF.top + height;
    }

    /**
     * 设置宽度
     */
    public void setWidth(float width) {
        rectF.right = rectF.left + width;
    }
}
