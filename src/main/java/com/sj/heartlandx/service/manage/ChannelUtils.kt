/*
 * Reads string values from the app's manifest meta-data and falls back to fixed defaults when a
 * key is missing or empty.
 */
package com.sj.heartlandx.service.manage

import app.startup.MainApplication
import com.sj.heartlandx.service.R
import oms.mmc.util.AppUtils

object ChannelUtils {

    fun getChannel():String{
        // getMetaValue turns nulls and exceptions into an empty string, so ifEmpty supplies unKnow
        // for every failure case.
        return getMetaValue(MainApplication.getInstance(), "app_channel").ifEmpty {
            "unKnow"
        }
    }

    /**
     * 获取 AppName
     *
     * @return String
     */
    fun getAppName(): String {
        return getMetaValue(
            MainApplication.getInstance(),
            "app_name"
        ).ifEmpty {
            kotlinx.serialization.json.internal.b_2.n(R.string.app_name)
        }
    }



    /**
     * 获取MetaData 配置信息
     *
     * @param context MainApplication
     * @param key String
     * @return String
     */
    fun getMetaValue(
        context: MainApplication,
        key: String
    ): String {
        // Null, empty and any thrown exception all collapse into an empty string, so callers never
        // get null.
        try {
            val appValueInfo: String? = AppUtils.getMetaDataValue(context, key)
            if (appValueInfo== null ||appValueInfo.length == 0) {
                return ""
            }
            return appValueInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
