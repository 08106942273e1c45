/*
 * Gson TypeToken subclass that captures the full generic response type for parsing.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.MeditateRecordPageData
import com.google.gson.reflect.TypeToken as TypeHolder

internal class RecordPageTypeToken : TypeHolder<BaseData<MeditateRecordPageData>>()
