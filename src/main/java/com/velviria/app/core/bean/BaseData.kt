/*
 * Gson reads message from either "message" or "msg", and all three fields default to null when
 * absent.
 */
package com.velviria.app.core.bean

import com.google.gson.annotations.SerializedName

/**
 * The envelope of the app server's answers: a business code ("200" is success), a message and
 * the data.
 */
data class BaseData<T>(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName(value = "message", alternate = ["msg"])
    val message: String? = null,
    @SerializedName("data")
    val data: T? = null,
) {
    /** Whether the business code is the expected one. */
    fun httpCodeCheck(code: String): Boolean = this.code == code

    /**
     * hasMore counts a null list as empty. With pageSize 20, a list of 20 gives true, while 19
     * items or null give false.
     */
    companion object {
        /** A full page means more may follow. */
        fun hasMore(list: List<*>?, pageSize: Int): Boolean = (list?.size ?: 0) >= pageSize
    }
}
