/*
 * Captures BaseData<DiaryDetailBean> at runtime so Gson can deserialize the list response.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.DiaryDetailBean

class LoadDiaryResultToken : com.google.gson.reflect.TypeToken<BaseData<DiaryDetailBean>>()
