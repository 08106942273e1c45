/*
 * Turns the JSON content of a push into an app offer, or null when the offer names nothing to
 * install; parse does the reading and toString gives a short form for logs.
 */
package com.velviria.core.action.messagehandle;

import org.json.JSONObject;

/**
 * An app offered by a push (action 106): the JSON content names the package, its version code,
 * the notification title and text, the APK url and an optional image url.
 */
public final class PushAppInfo {
    public int versionCode;
    public String title;
    public String content;
    public String apkUrl;
    public String packageName;
    public String imageUrl;

    /** Null when the content is no JSON object or names no package or APK url. */
    public static PushAppInfo parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            PushAppInfo info = new PushAppInfo();
            // The null fallback keeps a missing packageName (and below, url) as null, which the
            // final check tests; the other strings fall back to "" and versionCode to 0.
            info.packageName = object.optString("packageName", null);
            info.versionCode = object.optInt("versionCode");
            info.title = object.optString("title");
            info.content = object.optString("content");
            info.apkUrl = object.optString("url", null);
            info.imageUrl = object.optString("imageUrl");
            return info.packageName == null || info.apkUrl == null ? null : info;
        } catch (Exception e) {
            // Malformed text throws from the JSONObject constructor and maps to null here too.
            return null;
        }
    }

    @Override
    public String toString() {
        // Package, version code and APK url joined by spaces, such as "pkg 3 url".
        return packageName + " " + versionCode + " " + apkUrl;
    }
}
