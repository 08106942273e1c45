/*
 * Derives ripple-style ColorStateLists from a base list by doubling the alpha of each picked
 * color, and checks lists and state sets used for ripples. createColorStateList reads its colors
 * through getAlphaAdjustedColor using the shared state arrays. ensureDefaultColor substitutes
 * transparent for null and warns on older releases. isInteractiveState classifies a view's current
 * state set.
 */
package app.color.state;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

/** The class provides helpers for generating default ripple colors. */
public final class StateColors {

    public static final int[] STATE_PRESSED = new int[] {android.R.attr.state_pressed};
    public static final int[] STATE_FOCUSED = new int[] {android.R.attr.state_focused};
    public static final int[] STATE_SELECTED_PRESSED =
            new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] STATE_SELECTED = new int[] {android.R.attr.state_selected};
    public static final int[] STATE_ENABLED_PRESSED =
            new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

    public static final String TAG = StateColors.class.getSimpleName();

    /**
     * Builds a color state list for the selected, focused and default states, each taking the
     * color of the matching state with its alpha doubled.
     *
     * @param color base color
     * @return the derived color state list
     */
    public static ColorStateList createColorStateList(ColorStateList color) {
        // Entries are matched in order, so the StateSet.NOTHING default must stay last; the
        // selected entry takes the color resolved for selected plus pressed, and the default entry
        // takes the color resolved for pressed.
        final int selected = getAlphaAdjustedColor(color, STATE_SELECTED_PRESSED);
        final int focused = getAlphaAdjustedColor(color, STATE_FOCUSED);
        final int pressed = getAlphaAdjustedColor(color, STATE_PRESSED);
        return new ColorStateList(
                new int[][] {STATE_SELECTED, STATE_FOCUSED, StateSet.NOTHING},
                new int[] {selected, focused, pressed});
    }

    /* Gets the alpha adjusted color corresponding to the given stateSet. */
    public static int getAlphaAdjustedColor(ColorStateList color, int[] stateSet) {
        // A null list yields transparent, whose alpha of 0 stays 0 after doubling; otherwise the
        // state's color falls back to the list's default color.
        int baseColor = color != null ? color.getColorForState(stateSet, color.getDefaultColor()) : Color.TRANSPARENT;
        // Alpha is doubled and capped at 0xFF: 0x60 (96) becomes 192, while 0x90 (144) would give
        // 288 and is clamped to 255; RGB is unchanged.
        return ColorUtils.setAlphaComponent(baseColor, Math.min(2 * Color.alpha(baseColor), 0xFF));
    }

    /**
     * Returns the given list, or a transparent one when it is null. Before API level 28 a warning
     * is logged if the default color is transparent but the enabled and pressed color is not.
     */
    public static ColorStateList ensureDefaultColor(ColorStateList color) {
        if (color == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // O_MR1 is API 27, so the check runs only on API 27 and below; the pressed color is looked
        // up with 0 as its fallback.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                && Color.alpha(color.getDefaultColor()) == 0
                && Color.alpha(color.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
            Log.w(TAG,
                    "Use a non-transparent color for the default color as it will be "
                            + "used to finish ripple animations.");
        }
        return color;
    }

    /**
     * Returns whether the state set contains the enabled state together with the focused,
     * pressed or hovered state.
     */
    public static boolean isInteractiveState(int[] state) {
        boolean isEnabled = false;
        boolean isInteractive = false;
        // The scan does not depend on order: {enabled, pressed} gives true, while {pressed} alone
        // or {enabled} alone gives false.
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                isEnabled = true;
            } else if (s == android.R.attr.state_focused || s == android.R.attr.state_pressed
                    || s == android.R.attr.state_hovered) {
                isInteractive = true;
            }
        }
        return isEnabled && isInteractive;
    }
}
