package com.sj.heartlandx.ui.dialog

import com.talvavan.pay.model.RecordModel
import reflect.TypeReference

/**
 * Carries the generic type of [RecordModel] for JSON parsing.
 */
class RecordModelTypeToken : TypeReference<RecordModel>()
