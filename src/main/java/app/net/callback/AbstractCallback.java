/*
 * Gives every Callback hook an empty body except onError, which prints the failure's stack trace,
 * so subclasses need only supply onSuccess and convertResponse.
 */
package app.net.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.OkLogger;

import app.http.HttpResult;

/**
 * <b>外部使用的自定义回调，若不想实现{@link Callback} 所有接口，可继承此类</b>
 */
public abstract class AbstractCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onCacheSuccess(HttpResult<T> response) {
    }

    @Override
    public void onError(HttpResult<T> response) {
        // response.error goes straight to OkLogger; a subclass that overrides onError loses this
        // logging unless it calls super.
        OkLogger.printStackTrace(response.error);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }


}
