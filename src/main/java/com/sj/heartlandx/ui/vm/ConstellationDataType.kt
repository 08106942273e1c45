package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.SingleConstellationData
import d8.a_2

/**
 * The type argument is fixed in the superclass declaration, so it is readable at runtime.
 */
class ConstellationDataType : a_2<BaseData<SingleConstellationData>>()
