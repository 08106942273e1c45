package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.MeditateTotalData
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * BaseData<MeditateTotalData> 的泛型类型
 */
class MeditateTotalDataToken : TypeHolder<BaseData<MeditateTotalData>>() {}
