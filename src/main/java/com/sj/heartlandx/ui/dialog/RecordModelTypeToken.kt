package com.sj.heartlandx.ui.dialog

import com.talvavan.pay.model.RecordModel
import com.google.gson.reflect.TypeToken

/**
 * Carries the generic type of [RecordModel] for JSON parsing.
 */
class RecordModelTypeToken : TypeToken<RecordModel>()
