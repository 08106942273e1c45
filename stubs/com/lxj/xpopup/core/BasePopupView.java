// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView), not the library itself. A full-screen
// FrameLayout that the app's popup.PopupDialog window hosts; each subclass adds one container for the
// content (getImplLayoutId) and places it. No animations and no drag.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;

import popup.PopupDialog;
import popup.PopupInfo;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    public PopupDialog dialog;
    /** True while the soft input is open for this popup; PopupDialog opens it again when focus returns. */
    public boolean hasMoveUp;
    protected boolean isCreated;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return -1;
    }

    /** A positive width is applied to the inflated content; 0 keeps the layout's own width. */
    protected int getPopupWidth() {
        return 0;
    }

    /** The container each subclass adds as its only child. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** Inflates getImplLayoutId() into the container. */
    protected void addInnerContent() {
        ViewGroup container = (ViewGroup) getPopupContentView();
        View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (getPopupWidth() > 0) params.width = getPopupWidth();
        container.addView(content, params);
    }

    protected void initPopupContent() {
        if (((ViewGroup) getPopupContentView()).getChildCount() == 0) addInnerContent();
    }

    /** Runs once, before the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        Context context = getContext();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return this;
        if (popupStatus != PopupStatus.Dismiss) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        popupStatus = PopupStatus.Showing;
        initPopupContent();
        if (!isCreated) {
            isCreated = true;
            onCreate();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? 0x7F000000 : 0);
        if (dialog == null) {
            dialog = new PopupDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.popupView = this;
            dialog.setOnDismissListener(d -> afterDismiss());
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.show();
        post(() -> {
            if (popupStatus != PopupStatus.Showing) return;
            popupStatus = PopupStatus.Show;
            focusAndProcessBackPress();
            onShow();
        });
        return this;
    }

    /** Takes focus when the popup asks for it, and opens the soft input on its first EditText when set. */
    public void focusAndProcessBackPress() {
        if (popupInfo == null || !popupInfo.isRequestFocus) return;
        setFocusableInTouchMode(true);
        requestFocus();
        EditText editText = Boolean.TRUE.equals(popupInfo.autoOpenSoftInput) ? firstEditText(this) : null;
        if (editText != null) {
            KeyboardUtils.showSoftInput(editText);
            hasMoveUp = true;
        }
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) return (EditText) child;
            if (child instanceof ViewGroup) {
                EditText found = firstEditText((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        if (hasMoveUp) KeyboardUtils.hideSoftInput(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            afterDismiss();
        }
    }

    private void afterDismiss() {
        if (popupStatus == PopupStatus.Dismiss) return;
        popupStatus = PopupStatus.Dismiss;
        hasMoveUp = false;
        onDismiss();
    }

    /** A tap outside the content dismisses the popup when popupInfo.isCancelable is set. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isCancelable) {
            Rect rect = new Rect();
            getPopupContentView().getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) dismiss();
        }
        return true;
    }
}
