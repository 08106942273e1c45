/*
 * Holds the fixed event texts of the launch page; each Event constant carries its text, which
 * getMsg returns.
 */
package com.velviria.core.share.util;

/**
 * Umeng event texts of the launch page (event mmc_launch_page).
 */
public final class LaunchMobEventUtil {

    public enum Event {
        SHOW_LAUNCH_IMAGE("展示着屏图"),
        ONCLICK_LAUNCH_IMAGE("点击着屏图");

        private final String msg;

        Event(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
