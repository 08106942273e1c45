/*
 * Declares the hooks a network request reports to: start with the request, cached and live results
 * wrapped in HttpResult, failure, finish, and upload and download progress. Turning the raw
 * response into T comes from the inherited ResponseConverter contract.
 */
package app.net.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import app.http.HttpResult;
import download2.ResponseConverter;

/**
 * <b>外部调用OkGo执行网络请求请实现此回调</b>
 * 默认提供{@link AbstractCallback}
 */
public interface Callback<T> extends ResponseConverter<T> {

    void onStart(Request<T, ? extends Request> request);

    /**
     * 缓存成功的回调
     */
    void onCacheSuccess(HttpResult<T> response);

    /**
     * 请求成功的回调
     */
    void onSuccess(HttpResult<T> response);

    /**
     * 请求失败的回调
     */
    void onError(HttpResult<T> response);

    /**
     * 请求完成的回调
     */
    void onFinish();

    /**
     * 上传过程中的进度回调
     *
     * @param progress 进度封装
     */
    void uploadProgress(Progress progress);

    /**
     * 下载过程中的进度回调
     *
     * @param progress 进度封装
     */
    void downloadProgress(Progress progress);

}
