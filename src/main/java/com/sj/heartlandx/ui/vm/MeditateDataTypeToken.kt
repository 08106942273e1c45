package com.sj.heartlandx.ui.vm

import com.google.gson.reflect.TypeToken
import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.MeditateTotalData

/** Token for network request parsing. */
class MeditateDataTypeToken : TypeToken<BaseData<MeditateTotalData>>() {
}
