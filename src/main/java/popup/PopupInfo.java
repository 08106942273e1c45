/*
 * Mutable settings for one popup, read and written directly with no validation; the boxed Boolean
 * fields can be null as well as true or false. getTargetRect turns the anchor view into its
 * on-screen bounds.
 */
package popup;

import android.graphics.Rect;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public final class PopupInfo {
    public View atView;
    public PopupPosition popupPosition;
    public boolean isRequestFocus;
    public boolean isCancelable;
    public boolean isDismissOnBackPressed;
    public boolean isFocusable;
    public Boolean isDarkTheme;
    public Boolean autoOpenSoftInput;
    public Boolean hasShadowBg;
    public boolean isAnimationEnabled;
    public PopupAnimation popupAnimation;
    public Boolean isTouchThrough;
    public boolean isDestroyOnDismiss;
    public boolean isEnableDrag;
    public boolean isForceKeyboardAdjust;
    public boolean isModal;
    public boolean isViewMode;

    public final Rect getTargetRect() {
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        // atView must be set and already measured. For example, location (100, 200) with a
        // measured 50×30 view gives Rect(100, 200, 150, 230); before measurement the rect has zero
        // width and height.
        return new Rect(location[0], location[1], location[0] + atView.getMeasuredWidth(), location[1] + atView.getMeasuredHeight());
    }
}
