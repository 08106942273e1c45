/*
 * Adapts the JSON callback base class to a single lambda, so every outcome of the request ends in
 * onResult.
 */
package oms.mmc.bcpage.viewmodel

import app.http.HttpResult
import app.net.callback.JsonCallback
import oms.mmc.repository.dto.model.AdDataModel

/**
 * Hands the ad service's answer for a page (AdDataModel) to onResult, from the cache as from the
 * network; a failed request hands null.
 */
internal class AdDataCallback(private val onResult: (AdDataModel?) -> Unit) : JsonCallback<AdDataModel>(AdDataModel::class.java) {
    override fun onCacheSuccess(response: HttpResult<AdDataModel>) = onResult(response.body())

    override fun onSuccess(response: HttpResult<AdDataModel>) = onResult(response.body())

    override fun onError(response: HttpResult<AdDataModel>) {
        // The base class's error handling runs first; only after it does the caller see null.
        super.onError(response)
        onResult(null)
    }
}
