package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps BaseData<String> readable at runtime for the Gson converter.
 */
class DeleteDiaryResultToken : TypeToken<BaseData<String>>()
