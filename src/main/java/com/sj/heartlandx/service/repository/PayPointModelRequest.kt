/*
 * Gson TypeToken subclass that keeps PayPointModel as its type at runtime.
 */
package com.sj.heartlandx.service.repository

import com.talvavan.pay.model.PayPointModel
import com.google.gson.reflect.TypeToken as TypeHolder

class PayPointModelRequest : TypeHolder<PayPointModel>() {

}
