/*
 * Wraps a view's context so that its materialThemeOverlay style attribute takes effect. wrap reads
 * the overlay id and skips wrapping when that id is 0 or the context already carries it. Otherwise
 * it builds a ContextThemeWrapper and applies the view's own theme attribute on top of it again.
 * Result indices follow the order of the two attribute arrays.
 */
package app.theme2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlays {

    public static final int[] themeAttrs =
            new int[]{ android.R.attr.theme, R.attr.theme };

    public static final int[] themeOverlayAttrs =
            new int[]{ R.attr.materialThemeOverlay };

    /**
     * Wraps the context with the theme overlay from the attributes, unless it already uses it.
     */
    public static Context wrap(Context originalContext, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        TypedArray a =
                originalContext.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr,
                        defStyleRes);
        int themeResId = a.getResourceId(0, 0);
        a.recycle();
        boolean isAlreadyOverlayContext =
                originalContext instanceof ContextThemeWrapper &&
                        ((ContextThemeWrapper) originalContext).getThemeResId() == themeResId;

        if (themeResId != 0 && !isAlreadyOverlayContext) {
            ContextThemeWrapper contextWrapper = new ContextThemeWrapper(originalContext, themeResId);

            TypedArray appearance = originalContext.obtainStyledAttributes(attrs, themeAttrs);
            int attributeAppearanceMaterialTheme = appearance.getResourceId(0, 0);
            int attributeAppearanceTheme = appearance.getResourceId(1, 0);
            appearance.recycle();

            // android:theme at index 0 takes precedence; the theme attribute at index 1 is used
            // only when index 0 is absent.
            if (attributeAppearanceMaterialTheme == 0) {
                attributeAppearanceMaterialTheme = attributeAppearanceTheme;
            }
            if (attributeAppearanceMaterialTheme != 0) {
                // Applied with force true, so the view's own theme overrides values coming from
                // the overlay.
                contextWrapper.getTheme().applyStyle(attributeAppearanceMaterialTheme, true);
            }
            return contextWrapper;
        }
        return originalContext;
    }

}
