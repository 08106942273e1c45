package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.bean.StarCalendarData
import d8.a_2

/**
 * The type argument is fixed in the superclass declaration, so it is readable at runtime.
 */
class StarCalendarDataType : a_2<StarCalendarData>()
