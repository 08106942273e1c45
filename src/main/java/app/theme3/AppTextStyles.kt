/*
 * Builds the app's Compose typography as fixed TextStyle values. There are thirty styles: fifteen
 * across display, headline, title, body and label, plus an Emphasized form of each. Each one is
 * copied from the shared base in BaseTextStyles, with font family, weight, size, line height and
 * letter spacing taken from TextStyleTokens. Each style reads only its own tokens, so it changes
 * only through those tokens or through the base.
 */
package app.theme3

/**
 * 定义应用中使用的文本样式。
 *
 * 该对象提供了不同层级的文本样式，涵盖了从显示文本到标签文本的具体用途。基于提供的 TextStyleTokens 配置了每种样式的字体族、字重、大小、行高以及字间距。
 *
 * 文本样式按类别组织，每个类别包含正常和强调形式，以便在用户界面中实现适当的变体。
 *
 * @property default_textStyle 用于其他样式的默认基础文本样式。
 *
 * 显示样式
 * @property displayLarge 显式大文本样式。
 * @property displayMedium 显式中等文本样式。
 * @property displaySmall 显示小文本样式。
 *
 * 标题样式
 * @property headlineLarge 标题大文本样式。
 * @property headlineMedium 标题中等文本样式。
 * @property headlineSmall 标题小文本样式。
 * @property titleLarge 大标题文本样式。
 * @property titleMedium 中等标题文本样式。
 * @property titleSmall 小标题文本样式。
 *
 * 正文文本
 * @property bodyLarge 大号正文文本样式。
 * @property bodyMedium 中等正文文本样式。
 * @property bodySmall 小号正文文本样式。
 *
 * 标签文本样式
 * @property labelLarge 大号标签文本样式。
 * @property labelMedium 中等标签文本样式。
 * @property labelSmall 小号标签文本样式。
 * 强调样式
 * 与上述各样式一一对应的 *Emphasized 版本。
 */

object AppTextStyles {
    /**
     * This must stay declared above the styles, because object properties initialize in
     * declaration order. A style placed above it would copy from a base that is not yet set and
     * fail when AppTextStyles is first used.
     */
    private val default_textStyle = BaseTextStyles.defaultTextStyle

    /**
     * Only the five named fields are replaced. Color, decoration, shadow, platformStyle and
     * lineHeightStyle stay as they are in the base.
     */
    val displayLarge = default_textStyle.copy(
        fontFamily = TextStyleTokens.displayLargeFontFamily,
        fontWeight = TextStyleTokens.displayLargeFontWeight,
        fontSize = TextStyleTokens.displayLargeFontSize,
        lineHeight = TextStyleTokens.displayLargeLineHeight,
        letterSpacing = TextStyleTokens.displayLargeLetterSpacing,
    )
    /**
     * This reads only displayMedium tokens, so editing the tokens of a neighbouring size leaves it
     * unchanged.
     */
    val displayMedium = default_textStyle.copy(
        fontFamily = TextStyleTokens.displayMediumFontFamily,
        fontWeight = TextStyleTokens.displayMediumFontWeight,
        fontSize = TextStyleTokens.displayMediumFontSize,
        lineHeight = TextStyleTokens.displayMediumLineHeight,
        letterSpacing = TextStyleTokens.displayMediumLetterSpacing,
    )
    /**
     * It inherits includeFontPadding = false from the base, so line height and font metrics set
     * the vertical size without extra font padding.
     */
    val displaySmall = default_textStyle.copy(
        fontFamily = TextStyleTokens.displaySmallFontFamily,
        fontWeight = TextStyleTokens.displaySmallFontWeight,
        fontSize = TextStyleTokens.displaySmallFontSize,
        lineHeight = TextStyleTokens.displaySmallLineHeight,
        letterSpacing = TextStyleTokens.displaySmallLetterSpacing,
    )
    /**
     * All these values are created once, when AppTextStyles is first accessed, and are then shared
     * by every caller.
     */
    val headlineLarge = default_textStyle.copy(
        fontFamily = TextStyleTokens.headlineLargeFontFamily,
        fontWeight = TextStyleTokens.headlineLargeFontWeight,
        fontSize = TextStyleTokens.headlineLargeFontSize,
        lineHeight = TextStyleTokens.headlineLargeLineHeight,
        letterSpacing = TextStyleTokens.headlineLargeLetterSpacing,
    )
    /**
     * The base's Center alignment splits the extra space from lineHeight evenly above and below
     * the glyphs.
     */
    val headlineMedium = default_textStyle.copy(
        fontFamily = TextStyleTokens.headlineMediumFontFamily,
        fontWeight = TextStyleTokens.headlineMediumFontWeight,
        fontSize = TextStyleTokens.headlineMediumFontSize,
        lineHeight = TextStyleTokens.headlineMediumLineHeight,
        letterSpacing = TextStyleTokens.headlineMediumLetterSpacing,
    )
    /**
     * With Trim.None inherited from the base, that split space is kept on the first and last lines
     * as well.
     */
    val headlineSmall = default_textStyle.copy(
        fontFamily = TextStyleTokens.headlineSmallFontFamily,
        fontWeight = TextStyleTokens.headlineSmallFontWeight,
        fontSize = TextStyleTokens.headlineSmallFontSize,
        lineHeight = TextStyleTokens.headlineSmallLineHeight,
        letterSpacing = TextStyleTokens.headlineSmallLetterSpacing,
    )
    /**
     * The token's fontWeight replaces the base weight; the base leaves weight unset.
     */
    val titleLarge = default_textStyle.copy(
        fontFamily = TextStyleTokens.titleLargeFontFamily,
        fontWeight = TextStyleTokens.titleLargeFontWeight,
        fontSize = TextStyleTokens.titleLargeFontSize,
        lineHeight = TextStyleTokens.titleLargeLineHeight,
        letterSpacing = TextStyleTokens.titleLargeLetterSpacing,
    )
    /**
     * TextStyle is immutable, so a caller needing a variant should call copy on this value rather
     * than edit tokens used by every screen.
     */
    val titleMedium = default_textStyle.copy(
        fontFamily = TextStyleTokens.titleMediumFontFamily,
        fontWeight = TextStyleTokens.titleMediumFontWeight,
        fontSize = TextStyleTokens.titleMediumFontSize,
        lineHeight = TextStyleTokens.titleMediumLineHeight,
        letterSpacing = TextStyleTokens.titleMediumLetterSpacing,
    )
    /**
     * Only the last of these small title sizes shares its role name with the Emphasized
     * titleSmall, yet the two read separate tokens.
     */
    val titleSmall = default_textStyle.copy(
        fontFamily = TextStyleTokens.titleSmallFontFamily,
        fontWeight = TextStyleTokens.titleSmallFontWeight,
        fontSize = TextStyleTokens.titleSmallFontSize,
        lineHeight = TextStyleTokens.titleSmallLineHeight,
        letterSpacing = TextStyleTokens.titleSmallLetterSpacing,
    )
    /**
     * The body styles follow the same five-token pattern. A new field here would need its own
     * token in TextStyleTokens.
     */
    val bodyLarge = default_textStyle.copy(
        fontFamily = TextStyleTokens.bodyLargeFontFamily,
        fontWeight = TextStyleTokens.bodyLargeFontWeight,
        fontSize = TextStyleTokens.bodyLargeFontSize,
        lineHeight = TextStyleTokens.bodyLargeLineHeight,
        letterSpacing = TextStyleTokens.bodyLargeLetterSpacing,
    )
    /**
     * Whether size and line height are in sp or em depends on the token values, not on this copy
     * call.
     */
    val bodyMedium = default_textStyle.copy(
        fontFamily = TextStyleTokens.bodyMediumFontFamily,
        fontWeight = TextStyleTokens.bodyMediumFontWeight,
        fontSize = TextStyleTokens.bodyMediumFontSize,
        lineHeight = TextStyleTokens.bodyMediumLineHeight,
        letterSpacing = TextStyleTokens.bodyMediumLetterSpacing,
    )
    /**
     * Like every style here, it keeps the base platformStyle, so font padding stays off.
     */
    val bodySmall = default_textStyle.copy(
        fontFamily = TextStyleTokens.bodySmallFontFamily,
        fontWeight = TextStyleTokens.bodySmallFontWeight,
        fontSize = TextStyleTokens.bodySmallFontSize,
        lineHeight = TextStyleTokens.bodySmallLineHeight,
        letterSpacing = TextStyleTokens.bodySmallLetterSpacing,
    )
    /**
     * The label group starts here, and its styles are built the same way as the body styles.
     */
    val labelLarge = default_textStyle.copy(
        fontFamily = TextStyleTokens.labelLargeFontFamily,
        fontWeight = TextStyleTokens.labelLargeFontWeight,
        fontSize = TextStyleTokens.labelLargeFontSize,
        lineHeight = TextStyleTokens.labelLargeLineHeight,
        letterSpacing = TextStyleTokens.labelLargeLetterSpacing,
    )
    /**
     * Changing one labelMedium token changes only this style and nothing else.
     */
    val labelMedium = default_textStyle.copy(
        fontFamily = TextStyleTokens.labelMediumFontFamily,
        fontWeight = TextStyleTokens.labelMediumFontWeight,
        fontSize = TextStyleTokens.labelMediumFontSize,
        lineHeight = TextStyleTokens.labelMediumLineHeight,
        letterSpacing = TextStyleTokens.labelMediumLetterSpacing,
    )
    /**
     * This is the last normal style. The Emphasized set below repeats the same fifteen roles.
     */
    val labelSmall = default_textStyle.copy(
        fontFamily = TextStyleTokens.labelSmallFontFamily,
        fontWeight = TextStyleTokens.labelSmallFontWeight,
        fontSize = TextStyleTokens.labelSmallFontSize,
        lineHeight = TextStyleTokens.labelSmallLineHeight,
        letterSpacing = TextStyleTokens.labelSmallLetterSpacing,
    )

    /* Font Emphasized */
    //------------------------------------------------------------------------------

    val displayLargeEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.displayLargeEmphasizedFontFamily,
        fontWeight = TextStyleTokens.displayLargeEmphasizedFontWeight,
        fontSize = TextStyleTokens.displayLargeEmphasizedFontSize,
        lineHeight = TextStyleTokens.displayLargeEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.displayLargeEmphasizedLetterSpacing,
    )

    /**
     * Emphasized styles copy from the base, not from their normal counterpart, so all five fields
     * come from the Emphasized tokens.
     */
    val displayMediumEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.displayMediumEmphasizedFontFamily,
        fontWeight = TextStyleTokens.displayMediumEmphasizedFontWeight,
        fontSize = TextStyleTokens.displayMediumEmphasizedFontSize,
        lineHeight = TextStyleTokens.displayMediumEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.displayMediumEmphasizedLetterSpacing,
    )

    /**
     * If an Emphasized token equals its normal token, the two styles compare equal, because
     * TextStyle equality is by value.
     */
    val displaySmallEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.displaySmallEmphasizedFontFamily,
        fontWeight = TextStyleTokens.displaySmallEmphasizedFontWeight,
        fontSize = TextStyleTokens.displaySmallEmphasizedFontSize,
        lineHeight = TextStyleTokens.displaySmallEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.displaySmallEmphasizedLetterSpacing,
    )

    /**
     * The headline group starts here, again with Center alignment and no trimming from the base.
     */
    val headlineLargeEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.headlineLargeEmphasizedFontFamily,
        fontWeight = TextStyleTokens.headlineLargeEmphasizedFontWeight,
        fontSize = TextStyleTokens.headlineLargeEmphasizedFontSize,
        lineHeight = TextStyleTokens.headlineLargeEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.headlineLargeEmphasizedLetterSpacing,
    )

    /**
     * This reads only headlineMediumEmphasized tokens; editing headlineMedium does not reach it.
     */
    val headlineMediumEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.headlineMediumEmphasizedFontFamily,
        fontWeight = TextStyleTokens.headlineMediumEmphasizedFontWeight,
        fontSize = TextStyleTokens.headlineMediumEmphasizedFontSize,
        lineHeight = TextStyleTokens.headlineMediumEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.headlineMediumEmphasizedLetterSpacing,
    )

    /**
     * It is initialized together with every other property the first time AppTextStyles is
     * touched.
     */
    val headlineSmallEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.headlineSmallEmphasizedFontFamily,
        fontWeight = TextStyleTokens.headlineSmallEmphasizedFontWeight,
        fontSize = TextStyleTokens.headlineSmallEmphasizedFontSize,
        lineHeight = TextStyleTokens.headlineSmallEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.headlineSmallEmphasizedLetterSpacing,
    )

    /**
     * The Emphasized title group starts here. Its weight comes from its own token, not from a bold
     * flag applied to titleLarge.
     */
    val titleLargeEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.titleLargeEmphasizedFontFamily,
        fontWeight = TextStyleTokens.titleLargeEmphasizedFontWeight,
        fontSize = TextStyleTokens.titleLargeEmphasizedFontSize,
        lineHeight = TextStyleTokens.titleLargeEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.titleLargeEmphasizedLetterSpacing,
    )

    /**
     * Like the others, it shares no mutable state and can be used from any composable.
     */
    val titleMediumEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.titleMediumEmphasizedFontFamily,
        fontWeight = TextStyleTokens.titleMediumEmphasizedFontWeight,
        fontSize = TextStyleTokens.titleMediumEmphasizedFontSize,
        lineHeight = TextStyleTokens.titleMediumEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.titleMediumEmphasizedLetterSpacing,
    )

    /**
     * This is built independently of titleSmall, so the two may differ in any of the five fields.
     */
    val titleSmallEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.titleSmallEmphasizedFontFamily,
        fontWeight = TextStyleTokens.titleSmallEmphasizedFontWeight,
        fontSize = TextStyleTokens.titleSmallEmphasizedFontSize,
        lineHeight = TextStyleTokens.titleSmallEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.titleSmallEmphasizedLetterSpacing,
    )

    /**
     * The body Emphasized group starts here, with line height again centered by the base.
     */
    val bodyLargeEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.bodyLargeEmphasizedFontFamily,
        fontWeight = TextStyleTokens.bodyLargeEmphasizedFontWeight,
        fontSize = TextStyleTokens.bodyLargeEmphasizedFontSize,
        lineHeight = TextStyleTokens.bodyLargeEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.bodyLargeEmphasizedLetterSpacing,
    )

    /**
     * Letter spacing comes from its own token rather than being carried over from bodyMedium.
     */
    val bodyMediumEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.bodyMediumEmphasizedFontFamily,
        fontWeight = TextStyleTokens.bodyMediumEmphasizedFontWeight,
        fontSize = TextStyleTokens.bodyMediumEmphasizedFontSize,
        lineHeight = TextStyleTokens.bodyMediumEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.bodyMediumEmphasizedLetterSpacing,
    )

    /**
     * Font padding stays off, as in every style here.
     */
    val bodySmallEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.bodySmallEmphasizedFontFamily,
        fontWeight = TextStyleTokens.bodySmallEmphasizedFontWeight,
        fontSize = TextStyleTokens.bodySmallEmphasizedFontSize,
        lineHeight = TextStyleTokens.bodySmallEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.bodySmallEmphasizedLetterSpacing,
    )

    /**
     * The label Emphasized group starts here.
     */
    val labelLargeEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.labelLargeEmphasizedFontFamily,
        fontWeight = TextStyleTokens.labelLargeEmphasizedFontWeight,
        fontSize = TextStyleTokens.labelLargeEmphasizedFontSize,
        lineHeight = TextStyleTokens.labelLargeEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.labelLargeEmphasizedLetterSpacing,
    )

    /**
     * It reads only labelMediumEmphasized tokens.
     */
    val labelMediumEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.labelMediumEmphasizedFontFamily,
        fontWeight = TextStyleTokens.labelMediumEmphasizedFontWeight,
        fontSize = TextStyleTokens.labelMediumEmphasizedFontSize,
        lineHeight = TextStyleTokens.labelMediumEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.labelMediumEmphasizedLetterSpacing,
    )

    /**
     * This is the last property of the object, so all thirty styles are ready once it is set.
     */
    val labelSmallEmphasized = default_textStyle.copy(
        fontFamily = TextStyleTokens.labelSmallEmphasizedFontFamily,
        fontWeight = TextStyleTokens.labelSmallEmphasizedFontWeight,
        fontSize = TextStyleTokens.labelSmallEmphasizedFontSize,
        lineHeight = TextStyleTokens.labelSmallEmphasizedLineHeight,
        letterSpacing = TextStyleTokens.labelSmallEmphasizedLetterSpacing,
    )
}
