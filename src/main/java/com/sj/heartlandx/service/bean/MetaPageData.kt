/*
 * A generic page of Gson-mapped results, with the items under the JSON key "list" and a Meta under
 * "meta", both nullable.
 */
package com.sj.heartlandx.service.bean

import com.velviria.app.core.bean.Meta
import com.google.gson.annotations.SerializedName as b_2

data class MetaPageData<T>(
    @b_2("list")
    val list: List<T>?,
    @b_2("meta")
    val meta: Meta?
)
