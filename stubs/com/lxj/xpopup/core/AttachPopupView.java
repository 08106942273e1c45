// Stand-in for XPopup (com.lxj.xpopup.core.AttachPopupView), not the library itself: the content is
// placed under popupInfo.atView, or above it when popupInfo.popupPosition is Top.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (popupInfo.atView == null) return;
        // Positions are taken once laid out, relative to this full-screen view.
        attachPopupContainer.post(() -> {
            Rect target = popupInfo.getTargetRect();
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            attachPopupContainer.setTranslationX(target.left - origin[0]);
            // Only popupPosition Top puts the content above the target; XPopup's AttachPopupView
            // also goes above on its own when there is too little room below.
            attachPopupContainer.setTranslationY(popupInfo.popupPosition == PopupPosition.Top
                    ? target.top - origin[1] - attachPopupContainer.getHeight()
                    : target.bottom - origin[1]);
        });
    }
}
