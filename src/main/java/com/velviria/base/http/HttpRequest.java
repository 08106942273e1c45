/*
 * Holds the settings for one HTTP call in a Builder: a URL passed through MMCHostManage, parameter
 * and header maps, retry count and policy, a method code, and a fixed content type and priority;
 * clone gives a copy whose maps can change independently.
 */
package com.velviria.base.http;

import com.lzy.okgo.utils.MMCHostManage;

import java.util.HashMap;
import java.util.Map;

import retry.CacheEntry;

/**
 * 默认的网络访问请求实体，用于请求Http等的参数
 */
public final class HttpRequest {

    public Builder builder;

    public static final class Builder implements Cloneable {
        public final String url;
        /**
         * 用于指定Http协议中的Content-Type，默认为"application/x-www-form-urlencoded; charset=UTF-8"
         */
        public final String contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        /**
         * Post和Get请求的参数
         */
        public Map<String, String> params = new HashMap<>();
        /**
         * Http请求的头信息
         */
        public Map<String, String> headers = new HashMap<>();
        /**
         * 请求失败的重试次数
         */
        public int retryCount = 0;
        /**
         * No default is assigned, so it is 0 until set.
         */
        public int method;
        /**
         * 优先级，默认为Normal
         */
        public final Priority priority = Priority.NORMAL;
        /**
         * 重试策略
         */
        public CacheEntry retryPolicy = new CacheEntry(20000, 1);

        public Builder(String url) {
            this.url = MMCHostManage.getInstance().checkMMCHost(url);
        }

        /**
         * Value comes first, key second; String.valueOf turns a null value into the text null, and
         * a repeated key replaces the old value.
         */
        public final void addHeader(Object obj, String str) {
            this.headers.put(str, String.valueOf(obj));
        }

        @Override
        public final Object clone() {
            Builder builder = null;
            try {
                builder = (Builder) super.clone();
                // super.clone() shares field references, so both maps are cloned to keep the
                // copy's edits off the original.
                builder.params = (Map<String, String>) ((HashMap) params).clone();
                builder.headers = (Map<String, String>) ((HashMap) headers).clone();
            } catch (CloneNotSupportedException e) {
                // Builder implements Cloneable, so super.clone() does not throw here; the null
                // return exists only on this path.
                e.printStackTrace();
            }
            return builder;
        }

        public enum Priority {
            /**
             * LOW
             */
            LOW,

            /**
             * NORMAL
             */
            NORMAL,

            /**
             * HIGH
             */
            HIGH,

            /**
             * IMMEDIATE
             */
            IMMEDIATE
        }
    }
}
