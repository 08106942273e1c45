/*
 * Holds eighty role colours as constructor properties, so equals, hashCode, copy and component1 to
 * component80 cover all of them, and any caller passing arguments by position depends on this
 * exact order. The alias getters in the body are computed on every read and take no part in
 * equality or copy.
 */
package app.theme4

import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette, one slot per role. AppTheme.lightColors and darkColors fill every
 * slot in this order; pages read it through LocalAppColors.
 */
data class ColorScheme(
    val background: Color,
    val surface: Color,
    val primary: Color,
    val onPrimary: Color,
    val contentColor: Color,
    val buttonBackground: Color,
    val buttonDisabledBackground: Color,
    val buttonText: Color,
    val text: Color,
    val subText: Color,
    val textSecondary: Color,
    val highlight: Color,
    val divider: Color,
    val switchThumbOn: Color,
    val switchThumbOff: Color,
    val cardBackground: Color,
    val pageBackground: Color,
    val pickerBackground: Color,
    val inputBackground: Color,
    val tagBackground: Color,
    val switchTrackOn: Color,
    val tagText: Color,
    val hintText: Color,
    val linkText: Color,
    val switchTrackOff: Color,
    val titleText: Color,
    val mutedText: Color,
    val dialogBackground: Color,
    val dialogDivider: Color,
    val dialogTitle: Color,
    val warningText: Color,
    val warmBackground: Color,
    val textPrimary: Color,
    val goldText: Color,
    val darkBackground: Color,
    val darkSurface: Color,
    val selectedBackground: Color,
    val textColor: Color,
    val unselectedText: Color,
    val dotColor: Color,
    val pinkBackground: Color,
    val selectedBorder: Color,
    val accent: Color,
    val disabledText: Color,
    val iconTint: Color,
    val placeholderText: Color,
    val sectionBackground: Color,
    val blueBackground: Color,
    val roseBackground: Color,
    val blueText: Color,
    val errorText: Color,
    val grayText: Color,
    val linkBlue: Color,
    val pinkLight: Color,
    val buttonContent: Color,
    val buttonContainer: Color,
    val confirmText: Color,
    val lineColor: Color,
    val counterText: Color,
    val onDarkText: Color,
    val cancelText: Color,
    val colorInputText: Color,
    val valueText: Color,
    val secondaryText: Color,
    val onDark: Color,
    val dividerLight: Color,
    val captionText: Color,
    val whiteBackground: Color,
    val labelText: Color,
    val unselectedBackground: Color,
    val darkText: Color,
    val borderColor: Color,
    val yellowBackground: Color,
    val purpleBackground: Color,
    val brownText: Color,
    val orangeText: Color,
    val indigoText: Color,
    val lavenderText: Color,
    val redText: Color,
    val maroonText: Color,
) {
    // Role names the newbie page uses, each one of the slots above.
    val colorTransparent: Color get() = Color.Transparent
    // A fixed literal, the same in every scheme; copy() cannot change it.
    val colorC4C6CB: Color get() = Color(0xFFC4C6CB)
    // These aliases read their slot on each access, so a scheme made with copy() shows the new
    // slot value through them as well.
    val colorDivider: Color get() = divider
    // colorTextAccent and colorIconSelected both resolve to primary, so changing primary moves
    // both.
    val colorTextAccent: Color get() = primary
    val colorTextDefault: Color get() = text
    // Follows pinkBackground; the textSecondary and secondaryText slots have no effect on it.
    val colorTextSecondary: Color get() = pinkBackground
    val colorIconSelected: Color get() = primary
    val colorIconNormal: Color get() = hintText
}
