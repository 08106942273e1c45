package com.sj.heartlandx.service.repository

import com.talvavan.pay.model.RecordModel
import reflect.TypeHolder

/**
 * Declares no members; all behaviour comes from TypeHolder with type argument RecordModel.
 */
class RecordModelRequest : TypeHolder<RecordModel>() {

}
