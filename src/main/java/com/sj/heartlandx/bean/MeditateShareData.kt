/*
 * Holds share data (title, content and link), each of which may be null.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName as b_2

data class MeditateShareData(
    @b_2("title")
    val title: String?,
    @b_2("content")
    val content: String?,
    @b_2("share_url")
    val shareUrl: String?,
)
