package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.service.bean.BuddyData
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * A concrete subclass keeps BuddyData readable at runtime despite generic erasure.
 */
class BuddyDataTypeToken : TypeHolder<BuddyData>()
