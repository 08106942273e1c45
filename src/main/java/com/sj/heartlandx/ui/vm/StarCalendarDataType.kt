/*
 * Gson type token for deserializing a bare StarCalendarData.
 */
package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.bean.StarCalendarData
import com.google.gson.reflect.TypeToken

class StarCalendarDataType : TypeToken<StarCalendarData>()
