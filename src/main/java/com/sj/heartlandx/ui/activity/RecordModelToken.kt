/*
 * Lets Gson keep RecordModel's full type at runtime through a TypeToken subclass.
 */
package com.sj.heartlandx.ui.activity

import com.talvavan.pay.model.RecordModel
import com.google.gson.reflect.TypeToken as TypeHolder

class RecordModelToken : TypeHolder<RecordModel>()
