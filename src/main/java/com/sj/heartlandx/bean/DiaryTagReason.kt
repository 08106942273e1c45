/*
 * A reason tag; DiaryTagData matches its key by exact string equality.
 */
package com.sj.heartlandx.bean

import java.io.Serializable

data class DiaryTagReason(
    val key: String?,
    val value: String?
) : Serializable
