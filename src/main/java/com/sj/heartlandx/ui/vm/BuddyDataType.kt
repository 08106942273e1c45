/*
 * Gson type token capturing the generic MetaPageData of BuddyData for deserialization.
 */
package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.bean.MetaPageData
import com.google.gson.reflect.TypeToken

class BuddyDataType : TypeToken<MetaPageData<BuddyData>>()
