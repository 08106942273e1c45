package com.sj.heartlandx.ui.compose.page

import com.sj.heartlandx.service.bean.PayOrderNewData
import reflect.TypeHolder

/**
 * 保留 List<PayOrderNewData> 泛型信息的类型标记。
 */
class PayOrderListType : TypeHolder<List<PayOrderNewData>>()
