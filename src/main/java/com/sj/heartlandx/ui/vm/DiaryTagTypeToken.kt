package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.DiaryTagData
import d8.a_2

/**
 * The type argument is a nullable BaseData wrapping nullable DiaryTagData.
 */
class DiaryTagTypeToken : a_2<BaseData<DiaryTagData?>?>()
