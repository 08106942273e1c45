// Stand-in for XPopup (com.lxj.xpopup.enums.PopupAnimation), not the library itself. The stand-in
// popups show without animation, so only that value exists.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
