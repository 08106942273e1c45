/*
 * Turns an HTTP response body into a T by streaming its characters through the shared
 * GsonUtil.gson instance. The target type is entityType when set, otherwise the first type
 * argument of the subclass's generic superclass, e.g. PayPointModel for PayPointCallback. A
 * missing body yields null; otherwise the response is closed in finally, even when parsing throws.
 */
package com.talvavan.pay.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.net.callback.AbstractCallback;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 将响应体解析为泛型 T 的回调基类：指定了 entityType 时按其解析，否则按子类声明的泛型参数解析。
 */
public abstract class GsonCallback<T> extends AbstractCallback<T> {

    public Type entityType;

    @Override
    public final T convertResponse(Response response) throws Throwable {
        T data;
        ResponseBody body = response.body();
        if (body == null) return null;
        try {
            JsonReader jsonReader = new JsonReader(body.charStream());
            if (entityType != null) {
                data = (T) GsonUtil.gson.fromJson(jsonReader, TypeToken.get(entityType));
            } else {
                // 得到当前实体的Type
                Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                // 返回的实体
                data = (T) GsonUtil.gson.fromJson(jsonReader, TypeToken.get(type));
            }
        } finally {
            response.close();
        }

        return data;
    }
}
