/*
 * Gson TypeToken holding the generic type BaseData<List<VipStateData>>, used to parse the VIP
 * state list response.
 */
package com.sj.heartlandx.ui.vm

import com.velviria.app.core.bean.BaseData
import com.sj.heartlandx.service.bean.VipStateData
import com.google.gson.reflect.TypeToken

class VipStateListToken : TypeToken<BaseData<List<VipStateData>>>()
