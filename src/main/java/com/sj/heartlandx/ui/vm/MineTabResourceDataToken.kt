package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.MineTabResourceData
import reflect.GenericType

/**
 * Subclassing keeps the generic argument past erasure, so the converter can deserialize
 * BaseData<MineTabResourceData>.
 */
class MineTabResourceDataToken : GenericType<BaseData<MineTabResourceData>>()
