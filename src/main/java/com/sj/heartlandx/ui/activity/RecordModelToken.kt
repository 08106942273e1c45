package com.sj.heartlandx.ui.activity

import com.talvavan.pay.model.RecordModel
import com.google.gson.reflect.TypeToken

/**
 * Subclass that fixes RecordModel as the type argument of TypeToken.
 */
class RecordModelToken : TypeToken<RecordModel>()
