/*
 * Stores the fetched parameter JSON and updates OnlineConfig's flags; cache hits take the same
 * path as network responses.
 */
package app.config4;

import app.http.HttpResult;
import app.net.callback.StringCallback;

import oms.mmc.util.MmkvStore;

public final class OnlineConfigCallback extends StringCallback {

    public final OnlineConfig config;

    public OnlineConfigCallback(OnlineConfig config) {
        super();
        this.config = config;
    }

    @Override
    public void onSuccess(HttpResult<String> response) {
        MmkvStore.mmkv.removeValueForKey("onlineData");
        MmkvStore.put(response.data, "onlineData");
        config.loaded = true;
    }

    @Override
    public void onCacheSuccess(HttpResult<String> response) {
        onSuccess(response);
    }

    /**
     * On error nothing is written, so previously stored data stays and loaded is left unchanged.
     */
    @Override
    public void onError(HttpResult<String> response) {
    }

    @Override
    public void onFinish() {
        config.loading = false;
    }
}
