package com.sj.heartlandx.bean

import java.io.Serializable

/**
 * @ProjectName: HeartlandX
 * @ClassName: DiaryDetailBean
 * @PackageName: com.sj.heartlandx.bean
 */

data class DiaryDetailBean(
    val list:List<DiaryDetailData>?,
    val today:String?
): Serializable
