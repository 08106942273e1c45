// Stand-in for XPopup's (com.lxj.xpopup.util.RomUtils) ROM detection, not the library itself; only the
// vivo check that popup.PopupDialog makes is covered.
package com.lxj.xpopup.util;

import android.os.Build;

public final class RomUtils {

    public static final String[] ROM_VIVO = {"vivo"};

    private RomUtils() {
    }

    /** The ROM name is "vivo" on vivo devices, otherwise the lower-case manufacturer. */
    public static RomInfo getRomInfo() {
        RomInfo info = new RomInfo();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        info.name = brand.contains(ROM_VIVO[0]) || manufacturer.contains(ROM_VIVO[0]) ? ROM_VIVO[0] : manufacturer;
        return info;
    }

    public static final class RomInfo {
        private String name;

        public String getName() {
            return name;
        }
    }
}
