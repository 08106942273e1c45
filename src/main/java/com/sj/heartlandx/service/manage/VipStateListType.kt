/*
 * Gson TypeToken capturing the generic List<VipStateData> type, which a plain class literal cannot
 * express.
 */
package com.sj.heartlandx.service.manage

import com.sj.heartlandx.service.bean.VipStateData
import com.google.gson.reflect.TypeToken

class VipStateListType : TypeToken<List<VipStateData>>()
