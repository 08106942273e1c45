/*
 * Captures BaseData<MineTabResourceData> as a runtime type for the Gson converter.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.MineTabResourceData
import com.google.gson.reflect.TypeToken

class MineTabResourceDataToken : TypeToken<BaseData<MineTabResourceData>>()
