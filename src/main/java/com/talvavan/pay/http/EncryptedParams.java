/*
 * Collects the first value of each URL parameter of httpParams into a JSON object, passes its text
 * to AesUtil.encrypt with the transformation "AES/CBC/PKCS7Padding", and returns new params
 * holding only a "ciphertext" entry; when encryption yields null or empty text, the original
 * httpParams object is returned instead.
 */
package com.talvavan.pay.http;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于加密请求参数
 * <p>
 * 将参数的键值对列表转换为 JSON 字符串并加密，返回包含加密数据的HttpParams对象；加密结果为空时返回原参数。
 */
public final class EncryptedParams {

    public static HttpParams encryptParams(HttpParams httpParams) {
        HttpParams params = new HttpParams();
        // 创建 JSON 对象
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, List<String>> param : httpParams.urlParamsMap.entrySet()) {
            // Keys whose value list is empty are left out, and only the first value is kept, so a
            // key with values ["a", "b"] is sent as "a".
            if (!param.getValue().isEmpty()) {
                try {
                    jsonObject.put(param.getKey(), param.getValue().get(0)); // 取第一个值
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // 加密
        String str = oms.mmc.util.AesUtil.encrypt("AES/CBC/PKCS7Padding", jsonObject.toString());
        if (!TextUtils.isEmpty(str)) {
            params.put("ciphertext", str);
            return params;
        }
        return httpParams;
    }


}
