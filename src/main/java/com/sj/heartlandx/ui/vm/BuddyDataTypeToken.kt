/*
 * Captures the BuddyData type for generic deserialization with Gson.
 */
package com.sj.heartlandx.ui.vm

import com.google.gson.reflect.TypeToken
import com.sj.heartlandx.service.bean.BuddyData

class BuddyDataTypeToken : TypeToken<BuddyData>()
