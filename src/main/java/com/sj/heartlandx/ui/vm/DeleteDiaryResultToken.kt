/*
 * Captures BaseData<String> at runtime so Gson can deserialize the delete response.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData

class DeleteDiaryResultToken : com.google.gson.reflect.TypeToken<BaseData<String>>()
