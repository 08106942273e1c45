/*
 * Extracts one image string from a JSON list response and hands it to a CouponLoadCallback, for
 * both cached and network results, with null meaning none was found or the request failed.
 */
package com.talvavan.pay.http;

import app.http.HttpResult;

import app.net.callback.StringCallback;

import com.talvavan.pay.ActivityUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import com.talvavan.pay.CouponLoadCallback;

public final class ImageListCallback extends StringCallback {
    public final androidx.fragment.app.FragmentActivity activity;
    public final CouponLoadCallback callback;

    public ImageListCallback(androidx.fragment.app.FragmentActivity activity, CouponLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Reads list[0].image: {"list":[{"image":"a.png"},{"image":"b.png"}]} gives "a.png"; an empty
     * list, a missing key or bad JSON gives null.
     */
    public final void parseImage(String data) {
        if (ActivityUtil.isInvalid(activity)) {
            return;
        }
        String image = null;
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.getJSONArray("list");
            if (array != null && array.length() > 0) {
                image = array.getJSONObject(0).getString("image");
            }
        } catch (Exception ignored) {
        }
        callback.onResult(image);
    }

    @Override
    public final void onCacheSuccess(HttpResult<String> response) {
        // Cached data goes through the same parsing, so when a cache hit and a network response
        // both arrive, the callback gets a result for each.
        parseImage(response.data);
    }

    @Override
    public final void onSuccess(HttpResult<String> response) {
        parseImage(response.data);
    }

    @Override
    public final void onError(HttpResult<String> response) {
        if (ActivityUtil.isInvalid(activity)) {
            return;
        }
        callback.onResult(null);
    }
}
