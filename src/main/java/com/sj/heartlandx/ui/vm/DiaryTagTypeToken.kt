/*
 * Captures the nullable generic wrapper type so Gson can deserialize diary tag responses.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.DiaryTagData
import com.google.gson.reflect.TypeToken

class DiaryTagTypeToken : TypeToken<BaseData<DiaryTagData?>?>()
