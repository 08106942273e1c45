/*
 * Captures the generic MetaPageData<PayOrderNewData> type so Gson can parse an order page.
 */
package com.sj.heartlandx.ui.vm

import com.sj.heartlandx.service.bean.MetaPageData
import com.sj.heartlandx.service.bean.PayOrderNewData

class PayOrderPageType : com.google.gson.reflect.TypeToken<MetaPageData<PayOrderNewData>>()
