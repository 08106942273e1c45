/*
 * Appends query parameters to URLs starting with "http", which also covers https, choosing '?' or
 * '&' as the joiner depending on whether the URL already has a query.
 */
package com.sj.heartlandx.service.expansion

import java.util.LinkedHashMap

object UrlUtils {

    /**
     * 为URL添加额外的GET参数
     * 如果URL中已经包含 "&参数名"，则不再添加该参数
     *
     * @param url 原始URL
     * @param extraParameters 需要添加的额外参数
     * @return 处理后的URL (只支持http)
     */
    fun appendParams(url: String, extraParameters:  LinkedHashMap<String, String> ): String {
        // 如果URL不是以http开头，直接返回原URL
        if (!url.startsWith("http")) {
            return url
        }

        // 如果额外参数为空，直接返回原URL
        val builder = StringBuffer()
        builder.append(url)
        var isAddParam = 0
        if(extraParameters.isNotEmpty()){
            var isContainsURLParam = false
            if (builder.contains("?")) {
                isContainsURLParam = true
            }
            for ((key, value) in extraParameters) {
                if (isContainsURLParam) {
                    if ( !url.contains("&$key")) {
                        builder.append("&")
                        builder.append(key)
                        builder.append("=")
                        builder.append(value)
                    }
                }else{
                    if ( !url.contains("&$key")) {
                        if(isAddParam>0){
                            builder.append("&")
                        }else{
                            builder.append("?")
                            isAddParam++
                        }
                        builder.append(key)
                        builder.append("=")
                        builder.append(value)
                    }
                }
            }
        }
        return builder.toString()
    }
}
