/*
 * Gson TypeToken that carries the BuddyData type for deserialization.
 */
package com.sj.heartlandx.service.manage

import com.sj.heartlandx.service.bean.BuddyData
import com.google.gson.reflect.TypeToken

class BuddyDataType : TypeToken<BuddyData>()
