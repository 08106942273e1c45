/*
 * Reads values from the OnlineConfig singleton, and turns JSON strings stored under given keys
 * into typed objects with Gson.
 */
package com.sj.heartlandx.service.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config4.OnlineConfig

object OnlineBean {

    val singleRecordAction:String
        get() = OnlineConfig.getInstance().getString("single_record_action", "")

    /**
     * Returns null when the stored string is null or empty or when Gson throws; reified T lets the
     * TypeToken keep generic arguments such as List<X>.
     */
    inline fun <reified T> getData(key: String, default: String = ""): T? {
        val jsonStr = OnlineConfig.getInstance().getString(key, default)
        var data: T? = null
        if (!jsonStr.isNullOrEmpty() ) {
            try {
                data = Gson().fromJson<T>(jsonStr, object : TypeToken<T>() {}.type) // 转换为需要的类
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return data
    }

}
