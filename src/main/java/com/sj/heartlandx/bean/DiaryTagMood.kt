/*
 * A mood tag whose string key DiaryTagData converts to an Int for score lookup.
 */
package com.sj.heartlandx.bean

import java.io.Serializable

data class DiaryTagMood(
    val icon: String?,
    val key: String?,
    val value: String?
) : Serializable
