/*
 * Gson-parsed list of relation categories plus a default id.
 */
package com.sj.heartlandx.bean

import com.google.gson.annotations.SerializedName as b_2

data class RelationshipsData(
    @b_2("default_id")
    val defaultId: String?,
    @b_2("list")
    val list: List<RelationCateData>?
)
