/*
 * Hosts an XPopup BasePopupView as the content of a full-screen, transparent Dialog window.
 * popupView must be assigned before the dialog is created, because onCreate returns without
 * setting any content when the window, popupView or its popupInfo is null. onCreate lays the
 * window out edge to edge, makes it unfocusable when the popup does not request focus, and on
 * devices matched by isSpecialModel in portrait shifts it up by the status bar height.
 * dispatchTouchEvent adds that height back to each touch on those devices, and
 * onWindowFocusChanged hands back-press handling and the soft keyboard back to the popup.
 */
package popup;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.RomUtils;
import com.lxj.xpopup.util.XPopupUtils;

import app.theme.ThemeColors;

public final class PopupDialog extends Dialog {

    public BasePopupView popupView;

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // 特定机型在 Android 8.0/8.1 上需要对触摸位置和窗口位置做偏移
    public static boolean isSpecialModel() {
        // Matches model names that begin with Y or V, in either case.
        boolean isY = Build.MODEL.startsWith("Y") || Build.MODEL.startsWith("y") || Build.MODEL.startsWith("V") || Build.MODEL.startsWith("v");
        // The ROM check and API level 26 or 27 are also required; the test runs on every call,
        // including each dispatched touch event.
        return RomUtils.ROM_VIVO[0].equals(RomUtils.getRomInfo().getName()) && (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) && isY;
    }

    public void setWindowFlag(int bits, boolean on) {
        // Read-modify-write of the window flags. For example, flags 0x0500 with bits 0x0400 and on
        // false become 0x0100; setAttributes is what applies the change to the window.
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        getWindow().setAttributes(winParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On those models touches are shifted by the same status bar offset that onCreate subtracts
        // from the decor view in portrait.
        if (isSpecialModel()) ev.setLocation(ev.getX(), ev.getY() + XPopupUtils.getStatusBarHeight());
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() == null) return;
        if (popupView == null) return;
        PopupInfo popupInfo = popupView.popupInfo;
        if (popupInfo == null) return;

        // 不要背景，这样就看不到Dialog Window的边界了
        getWindow().setBackgroundDrawable(null);

        // 去掉Dialog默认的padding
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        // 开启硬件加速
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // With adjust-resize the window shrinks when the soft keyboard opens, so the popup's
        // content can stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Layout-fullscreen lets the content draw behind the status bar; the translucent flags are
        // cleared and the bar made transparent so that area shows the popup itself.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        int darkSurfaceColor = ThemeColors.BACKGROUND_COLOR;

        // Lets the window draw the system bar backgrounds, which the transparent status bar colour
        // set above depends on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Without focus the window takes no key input or soft keyboard of its own.
        if (!popupView.popupInfo.isRequestFocus) {
            // 不需要获取焦点时，让弹窗窗口不可获取焦点
            setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, true);
        }
        popupView.popupInfo.getClass();
        popupView.popupInfo.getClass();
        popupView.popupInfo.getClass();

        // Fills the screen; the special-model branch below can replace this size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isSpecialModel() && isPortrait) {
            // Moves the decor view up by the status bar height; dispatchTouchEvent offsets touches
            // by the same amount.
            getWindow().getDecorView().setTranslationY(-XPopupUtils.getStatusBarHeight());
            // The height takes the larger of the app and screen heights, so the shifted window
            // still reaches the bottom edge.
            getWindow().setLayout(XPopupUtils.getAppWidth(getContext()), Math.max(XPopupUtils.getAppHeight(getContext()), XPopupUtils.getScreenHeight(getContext())));
        }
        setContentView(popupView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when focus returns while the popup is in the Show state and popupView.hasMoveUp
        // is set.
        if (hasFocus && popupView != null && popupView.hasMoveUp && popupView.popupStatus == PopupStatus.Show) {
            // Gives back-press handling back to the popup and reopens the soft keyboard on it.
            popupView.focusAndProcessBackPress();
            KeyboardUtils.showSoftInput(popupView);
        }
    }
}
