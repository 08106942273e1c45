package com.sj.heartlandx.service.manage

import com.sj.heartlandx.service.bean.BuddyData
import com.google.gson.reflect.TypeToken as TypeCapture

/**
 * A concrete subclass keeps the BuddyData type available at runtime for parsing.
 */
class BuddyDataType : TypeCapture<BuddyData>()
