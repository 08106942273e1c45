/*
 * Gson TypeToken holding the generic type BaseData<VipIntroData>, so the response converter can
 * parse the intro endpoint's reply.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.bean.VipIntroData
import com.google.gson.reflect.TypeToken

class VipIntroDataToken : TypeToken<BaseData<VipIntroData>>()
