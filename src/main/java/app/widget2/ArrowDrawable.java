/*
 * Draws a downward arrow, made of a shaft and a 45° head, across the drawable's bounds with the
 * inherited paint. The outline goes into one reused Path and is rebuilt only when the bounds size
 * differs from the cached size.
 */
package app.widget2;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import ui.loading.ColorPaintDrawable;

/**
 * 向下的箭头图形
 * */
public final class ArrowDrawable extends ColorPaintDrawable{
    public int cachedWidth = 0, cachedHeight = 0;
    public final Path path = new Path();

    @Override
    public final void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width(), height = bounds.height();
        if(cachedWidth != width || cachedHeight != height) { // 需要重新绘制
            // The shaft is 30/225 of the width, using integer division. A width of 225 gives 30,
            // and a width of 100 gives 13.
            final int rodWidth = width * 30 / 225;
            final float halfWidth = width / 2.0f;
            final float halfHeight = height / 2.0f;
            path.reset();
            path.moveTo(halfWidth, height); // 底部中点
            path.lineTo(0, halfHeight);
            // 0.70710677 is cos 45°, so these offsets move a point one shaft width along the
            // head's diagonal.
            path.lineTo(rodWidth * 0.70710677f, halfHeight - rodWidth * 0.70710677f);
            // Dividing by 0.70710677 multiplies by √2, which sets the inner corner where the shaft
            // meets the head.
            path.lineTo(halfWidth - rodWidth / 2.0f, height - rodWidth / 0.70710677f - rodWidth / 2.0f);
            path.lineTo(halfWidth - rodWidth / 2.0f, 0);
            path.lineTo(halfWidth + rodWidth / 2.0f, 0);
            path.lineTo(halfWidth + rodWidth / 2.0f, height - rodWidth / 0.70710677f - rodWidth / 2.0f);
            path.lineTo(width - rodWidth * 0.70710677f, halfHeight - rodWidth * 0.70710677f);
            path.lineTo(width, halfHeight);
            path.close();
            cachedWidth = width; cachedHeight = height; // 缓存已绘制尺寸防止重复绘制
        }
        canvas.drawPath(path, paint);
    }
}
