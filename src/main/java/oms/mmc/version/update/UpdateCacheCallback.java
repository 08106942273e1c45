/*
 * Adapts JsonCallback's three outcomes to one Function1, so callers handle either a parsed model
 * or null in one place.
 */
package oms.mmc.version.update;

import app.http.HttpResult;
import app.net.callback.JsonCallback;
import kotlin.jvm.functions.Function1;

/**
 * Parses the update check's answer and hands it to the result function, from the cache as from
 * the network; a failed check hands it null.
 */
public final class UpdateCacheCallback extends JsonCallback<UpdateInfoModel> {
    public final Function1<Object, Object> onResult;

    public UpdateCacheCallback(Function1<Object, Object> onResult, int kind) {
        // Gives JsonCallback the model class it parses response bodies into.
        super(UpdateInfoModel.class);
        this.onResult = onResult;
    }

    @Override
    public void onCacheSuccess(HttpResult<UpdateInfoModel> response) {
        // Cache and network successes both invoke onResult, so a receiver may get two answers for
        // one check.
        onResult.invoke(response.body());
    }

    @Override
    public void onSuccess(HttpResult<UpdateInfoModel> response) {
        onResult.invoke(response.body());
    }

    @Override
    public void onError(HttpResult<UpdateInfoModel> response) {
        super.onError(response);
        onResult.invoke(null);
    }
}
