package app.home

import com.sj.heartlandx.service.bean.BuddyDataWrapper

/** Buddies 分组（按首字母）*/
data class BuddiesGroup(
    val letter: String,
    val list: List<BuddyDataWrapper>,
)
