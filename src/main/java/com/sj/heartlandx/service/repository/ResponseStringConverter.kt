/*
 * Reads the entire OkHttp response body into a string, consuming it, and returns null when absent.
 */
package com.sj.heartlandx.service.repository

import download2.ResponseConverter
import okhttp3.Response

object ResponseStringConverter : ResponseConverter<String?> {

    override fun convertResponse(response: Response): String? {
        val body = response.body
        return body?.string()
    }

}
