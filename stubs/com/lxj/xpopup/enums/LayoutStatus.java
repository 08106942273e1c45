// Stand-in for XPopup (com.lxj.xpopup.enums.LayoutStatus), not the library itself: drag layout states.
package com.lxj.xpopup.enums;

public enum LayoutStatus {
    Open, Opening, Close, Closing
}
