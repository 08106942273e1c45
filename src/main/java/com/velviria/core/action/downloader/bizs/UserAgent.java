package com.velviria.core.action.downloader.bizs;

import android.os.Build;
import android.text.TextUtils;

public final class UserAgent {

    /**
     * HTTP User-Agent string
     */
    public static final String userAgent;

    static {
        StringBuilder sb = new StringBuilder("MultiThreadDownloader");

        String version = Build.VERSION.RELEASE;
        boolean hasVersion = !TextUtils.isEmpty(version);

        String id = android.os.Build.ID;
        boolean hasId = !TextUtils.isEmpty(id);

        boolean isRelease = ("REL".equals(Build.VERSION.CODENAME)
                && !TextUtils.isEmpty(Build.MODEL));

        if (hasVersion) {
            sb.append("/");
            sb.append(version);
        }
        sb.append(" (Linux; U; Android");
        if (hasVersion) {
            sb.append(" ");
            sb.append(version);
        }
        if (isRelease || hasId) {
            sb.append(";");
            if (isRelease) {
                sb.append(" ");
                sb.append(Build.MODEL);
            }
            if (hasId) {
                sb.append(" Build/");
                sb.append(id);
            }
        }
        sb.append(")");
        userAgent = sb.toString();
    }
}
