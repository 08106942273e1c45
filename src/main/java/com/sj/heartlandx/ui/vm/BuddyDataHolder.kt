package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.service.bean.BuddyData
import com.google.gson.reflect.TypeToken

/**
 * Subclass that fixes TypeToken's type argument to BuddyData.
 */
class BuddyDataHolder : TypeToken<BuddyData>()
