/*
 * Base drawable that owns one anti-aliased fill Paint and forwards alpha, colour filter and colour
 * to it; subclasses draw with that paint, and opacity is always reported as translucent.
 */
package ui.loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class ColorPaintDrawable extends Drawable {
    public final Paint paint;

    {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Paint.setColor also replaces the alpha, so a colour set after setAlpha overrides the earlier
     * alpha.
     */
    public final void setColor(int color) {
        paint.setColor(color);
    }

}
