/*
 * Computes a client-side payment signature: it joins the given parameters as key=value pairs in
 * map order, appends the WX_API_KEY app property, and returns the MD5 digest as uppercase hex.
 */
package app.pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.pay.PayListener;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import oms.mmc.util.AppUtils;

@SuppressWarnings("all")
public final class WxPaySigner {

    public PayListener callback;
    /**
     * Used only to look up WX_API_KEY, so it must be set before signParams is called.
     */
    public Activity activity;
    public IWXAPI wxApi;

    // 客户端MD5签名：参数按顺序拼接后追加key，结果转大写
    public String signParams(LinkedHashMap<String, String> params) {
        final StringBuilder stringBuilder = new StringBuilder();
        Set<String> keys = params.keySet();
        Iterator<String> iterator = keys.iterator();
        String key;
        while (iterator.hasNext()) {
            key = iterator.next();
            // Every pair ends with '&', so {appid=a, noncestr=n} becomes
            // appid=a&noncestr=n&key=... before hashing.
            stringBuilder.append(key).append('=').append(params.get(key)).append('&');
        }
        stringBuilder.append("key=").append(AppUtils.getAppProperty(activity, "WX_API_KEY"));

        String src = stringBuilder.toString();

        char hexDigits[] = {
                '0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'
        };

        byte[] bytes = src.getBytes();
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            byte[] tmp = md.digest();
            char[] str = new char[tmp.length * 2];
            int k = 0;
            for (byte b : tmp) {
                // The byte is sign-extended to int, but >>> 4 & 0xf still isolates the high
                // nibble: 0xAB (-85) gives 0xA and 0xB, written as ab and later uppercased to AB.
                str[k++] = hexDigits[b >>> 4 & 0xf];
                str[k++] = hexDigits[b & 0xf];
            }
            result = new String(str);

        } catch (Exception ignored) {

        }
        return result.toUpperCase();
    }
}
