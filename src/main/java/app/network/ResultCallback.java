/*
 * Receives a request's typed result or its FailingConstructor error, plus a finish notice.
 */
package app.network;

import gson.error.FailingConstructor;

/**
 * 请求成功或者失败的回调方法
 */
public interface ResultCallback<T> {

    /**
     * 请求成功方法的回调
     *
     * @param result 返回成功的需要的实体类
     */
    void onSuccess(T result);

    void onError(FailingConstructor error);

    void onFinish();

}
