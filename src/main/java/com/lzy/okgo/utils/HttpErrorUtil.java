/*
 * Turns a failed HTTP result into a code and a message by parsing its body as JSON. When reading
 * or parsing fails, it falls back to code -1 and a fixed Chinese network-error text.
 */
package com.lzy.okgo.utils;

import android.text.TextUtils;

import org.json.JSONObject;

import app.http.HttpResult;

public class HttpErrorUtil {
    public static class ErrorInfo {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public ErrorInfo setCode(int code) {
            this.code = code;
            return this;
        }

        public ErrorInfo setMsg(String msg) {
            this.msg = msg;
            return this;
        }
    }

    /**
     * Static and read on every call, so setting it changes the message priority for all callers at
     * once.
     */
    public static boolean isEnglish;

    public static ErrorInfo getErrorInfo(HttpResult response) {
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-1);
        errorInfo.setMsg("网络错误，请稍后重试");

        try {
            String str = response.response.body().string();
            JSONObject jObj = new JSONObject(str);
            // optInt yields 0 when "code" is absent, so a body without it reports 0 rather than
            // the -1 default.
            int code = jObj.optInt("code");
            if (code != -1) {
                errorInfo.setCode(code);
            }

            // The first non-empty key wins: a body with tips "A" and msg "B" yields "A", or "B"
            // when isEnglish is set.
            String[] keys = new String[]{"tips", "msg", "message"};
            if (isEnglish) {
                keys = new String[]{"msg", "tips", "message"};
            }
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                String msg = jObj.optString(key);
                if (!TextUtils.isEmpty(msg)) {
                    errorInfo.setMsg(msg);
                    break;
                }
            }

        } catch (Exception e) {
            // A null response, an unreadable body or non-JSON text all land here and keep the
            // defaults set above.
            e.printStackTrace();
        }

        return errorInfo;
    }
}
