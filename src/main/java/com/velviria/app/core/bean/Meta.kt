/*
 * Gson fills it from snake_case keys, and absent keys leave page 1 of 1.
 */
package com.velviria.app.core.bean

import com.google.gson.annotations.SerializedName

/**
 * Paging data of a list answer.
 */
data class Meta(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("per_page")
    val perPage: Int = 0,
    @SerializedName("current_page")
    val currentPage: Int = 1,
    @SerializedName("last_page")
    val lastPage: Int = 1,
) {
    /**
     * With the defaults 1 and 1 this is false, while page 2 of 5 gives true.
     */
    fun hasMore(): Boolean = currentPage < lastPage
}
