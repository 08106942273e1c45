/*
 * Converter that returns the OkHttp response body as a string, or null without one.
 */
package com.sj.heartlandx.service.repository

import download2.ResponseConverter
import okhttp3.Response

object ResponseBodyConverter : ResponseConverter<String?> {

    override fun convertResponse(response: Response): String? {
        return response.body?.string()
    }
}
