package com.sj.heartlandx.ui.vm

import com.google.gson.reflect.TypeToken
import com.sj.heartlandx.service.bean.MetaPageData
import com.sj.heartlandx.service.bean.PayOrderNewData

/**
 * Subclassing keeps the nested generic type available at runtime for Gson.
 */
class PayOrderPageType : TypeToken<MetaPageData<PayOrderNewData>>()
