// Stand-in for XPopup (com.lxj.xpopup.enums.PopupPosition), not the library itself: where a popup sits.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
