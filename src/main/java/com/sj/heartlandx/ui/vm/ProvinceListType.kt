/*
 * Gson TypeToken that keeps the full generic type BaseData<List<ProvinceData>> available at
 * runtime for parsing.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.service.bean.ProvinceData
import com.google.gson.reflect.TypeToken

class ProvinceListType : TypeToken<BaseData<List<ProvinceData>>>()
