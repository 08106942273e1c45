/*
 * Holds shared UI constants as Android ARGB ints: a dark background, two translucent black scrims
 * of differing opacity and a default duration of 300.
 */
package app.theme;

import android.graphics.Color;

public final class ThemeColors {
    public static final int BACKGROUND_COLOR = Color.parseColor("#121212");
    public static final int DEFAULT_DURATION;
    public static final int SCRIM_LIGHT_COLOR;
    public static final int SCRIM_DARK_COLOR;

    static {
        DEFAULT_DURATION = 300;
        SCRIM_LIGHT_COLOR = Color.parseColor("#55000000");
        SCRIM_DARK_COLOR = Color.parseColor("#7F000000");
    }
}
