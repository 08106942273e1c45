/*
 * Reads the theme's elevation-overlay attributes and the display density once, then blends an
 * overlay colour over a background so that higher elevations come out lighter.
 * overlayColorForElevation converts the elevation to dp, derives an overlay fraction, layers the
 * overlay colour over an opaque copy of the background and, when an accent colour is set, adds a
 * faint accent tint. The background's original alpha is put back on the result.
 */
package elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.color.MaterialColors;
import androidx.core.graphics.ColorUtils;

public final class ElevationOverlayProvider {
    public final boolean enabled;
    public final int elevationColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;
    /**
     * Math.round gives 5, the alpha out of 255 used for the accent tint.
     */
    public static final int overlayScale = (int) Math.round(5.1000000000000005);

    public ElevationOverlayProvider(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int overlayColorForElevation(float elevation, int backgroundColor) {
        float elevationOverlayAlphaForElevation;
        // A zero or negative density or elevation gives no overlay; this also keeps the division
        // below away from a zero density.
        if (this.density <= 0.0f || elevation <= 0.0f) {
            elevationOverlayAlphaForElevation = 0.0f;
        } else {
            // Converts the elevation to dp first. For example, 8 px at density 2 gives log1p(4) ≈
            // 1.609, then ×4.5 + 2 ≈ 9.24, then /100 ≈ 0.092 overlay fraction, capped at 1.
            elevationOverlayAlphaForElevation = Math.min(((((float) Math.log1p(elevation / this.density)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
        }
        int alpha = Color.alpha(backgroundColor);
        // The background is made opaque before layering so that the fraction applies to its full
        // colour; its alpha is restored at the end.
        int composeColors = MaterialColors.layer(ColorUtils.setAlphaComponent(backgroundColor, 255), this.elevationColor, elevationOverlayAlphaForElevation);
        // The accent tint is added only when some overlay was applied and an accent colour is set.
        if (elevationOverlayAlphaForElevation > 0.0f && this.accentColor != 0) {
            composeColors = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, overlayScale), composeColors);
        }
        return ColorUtils.setAlphaComponent(composeColors, alpha);
    }
}
