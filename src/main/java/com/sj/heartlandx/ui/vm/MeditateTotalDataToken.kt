package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.MeditateTotalData
import com.google.gson.reflect.TypeToken

/**
 * BaseData<MeditateTotalData> 的泛型类型
 */
class MeditateTotalDataToken : TypeToken<BaseData<MeditateTotalData>>() {}
