/*
 * Success callback that ignores the result, for requests whose response is unused.
 */
package com.sj.heartlandx.service.repository

import app.http.HttpResult
import app.net.callback.StringCallback

class EmptySuccessCallback : StringCallback() {

    override fun onSuccess(result: HttpResult<String>?) {
        // no need
    }

}
