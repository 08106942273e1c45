/*
 * Gson TypeToken subclass that keeps RecordModel as its type at runtime.
 */
package com.sj.heartlandx.service.repository

import com.talvavan.pay.model.RecordModel
import com.google.gson.reflect.TypeToken as TypeHolder

class RecordModelRequest : TypeHolder<RecordModel>() {

}
