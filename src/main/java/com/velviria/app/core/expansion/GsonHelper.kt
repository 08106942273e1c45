/*
 * Shares one default Gson instance; toJson maps null to null, and fromJson returns null for null
 * input.
 */
package com.velviria.app.core.expansion

import com.google.gson.GsonBuilder

object GsonHelper {
    /**
     * Json解析
     */
    val gson = GsonBuilder().create()

    fun toJson(obj: Any?): String? {
        return if (obj == null) {
            null
        } else gson.toJson(obj)
    }

    fun <T> fromJson(json: String?, type: java.lang.reflect.Type): T? = gson.fromJson(json, type)
}
