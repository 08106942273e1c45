/*
 * Holds a nullable list of CommemorateDetailData items and a total kept as a string.
 */
package com.sj.heartlandx.bean

import java.io.Serializable

data class CommemorateDetailBean(
    val list: List<CommemorateDetailData>?,
    val total: String?
): Serializable
