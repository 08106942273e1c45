package com.sj.heartlandx.service.bean

import com.google.gson.annotations.SerializedName

/**
 * @description VIP返回类
 */
data class VipStateData(
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("group_id")
    val groupId: String?,
    @SerializedName("start_timestamp")
    val startTimestamp: String?,
    @SerializedName("end_timestamp")
    val endTimestamp: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("sign")
    val sign: String?,
    @SerializedName("vip_name")
    val vipName: String?,
    @SerializedName("vip_activate_type")
    val vipActivateType: String?
)
