/*
 * Prepares the paints, path and black shadow colours a shadow drawing uses; the gradient stop and
 * colour arrays are static, so every instance shares them.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * 阴影绘制所需的画笔、路径及颜色
 */

public final class ShadowPainter {
    /**
     * 绘制对象
     */
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Paint clearPaint;
    public final Paint shadowPaint;
    /**
     * 绘制的路径
     */
    public final Path shadowPath;
    /**
     * 内层、中层、外层阴影颜色
     */
    public final int innerShadowColor;
    public final int midShadowColor;
    public final int outerShadowColor;
    /**
     * 绘制需要的颜色缓存
     */
    public static final int[] edgeColors;
    public static final float[] edgeStops;
    public static final int[] cornerColors;
    public static final float[] cornerStops;

    static {
        // Edge stops repeat 0.0, giving a hard stop at the start; both colour arrays start as
        // zeros, which is fully transparent, until written.
        edgeStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
        edgeColors = new int[4];
        cornerColors = new int[3];
        cornerStops = new float[]{0.0f, 0.5f, 1.0f};
    }

    public ShadowPainter() {
        shadowPath = new Path();
        clearPaint = new Paint();
        shadowPaint = new Paint();
        //绘制颜色的提前配置
        innerShadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 0x44);
        midShadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 0x14);
        outerShadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 0x00);
        shadowPaint.setColor(innerShadowColor);
        clearPaint.setColor(Color.TRANSPARENT);
        // Flag 4 is Paint.DITHER_FLAG; cornerPaint is set to FILL before edgePaint copies it, so
        // both share these settings.
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }
}
