package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.service.bean.BuddyData
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Subclass that fixes TypeHolder's type argument to BuddyData.
 */
class BuddyDataHolder : TypeHolder<BuddyData>()
