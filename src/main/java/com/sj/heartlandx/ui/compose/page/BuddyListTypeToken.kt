package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.service.bean.BuddyData

/**
 * The subclass records List<BuddyData> as its superclass type argument, which stays readable at
 * runtime.
 */
class BuddyListTypeToken : d8.a_2<List<BuddyData>>()
