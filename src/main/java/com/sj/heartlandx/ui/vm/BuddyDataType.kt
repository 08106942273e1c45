package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.bean.MetaPageData
import d8.a_2

/**
 * The type argument is fixed in the superclass declaration, so it is readable at runtime.
 */
class BuddyDataType : a_2<MetaPageData<BuddyData>>()
