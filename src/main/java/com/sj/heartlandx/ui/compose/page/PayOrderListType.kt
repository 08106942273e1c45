package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.service.bean.PayOrderNewData
import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * 保留 List<PayOrderNewData> 泛型信息的类型标记。
 */
class PayOrderListType : TypeHolder<List<PayOrderNewData>>()
