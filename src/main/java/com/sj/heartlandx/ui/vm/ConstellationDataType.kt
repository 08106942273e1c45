/*
 * Gson type token for a BaseData wrapping SingleConstellationData, used for deserialization.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.SingleConstellationData
import com.google.gson.reflect.TypeToken

class ConstellationDataType : TypeToken<BaseData<SingleConstellationData>>()
