package app.record.convert

import com.google.gson.reflect.TypeToken
import com.talvavan.pay.model.RecordModel

/**
 * The concrete subclass fixes the type argument to RecordExtensionBean in its superclass
 * signature.
 */
class RecordExtensionTypeToken : TypeToken<RecordModel.RecordExtensionBean>()
