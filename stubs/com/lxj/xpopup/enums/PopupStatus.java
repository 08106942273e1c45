// Stand-in for XPopup (com.lxj.xpopup.enums.PopupStatus), not the library itself: the popup's life states.
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
