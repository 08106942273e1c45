/*
 * Mutable holder of an item's background, corners, stroke, text color, font size and text.
 */
package app.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

public final class ItemStyle {

    public ColorDrawable background;

    public int cornerRadius;
    public int strokeWidth;
    public ColorStateList textColor;
    public int fontSize;
    public String text;

}
