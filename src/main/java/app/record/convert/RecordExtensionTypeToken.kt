/*
 * Gson type token capturing RecordModel.RecordExtensionBean as a runtime Type.
 */
package app.record.convert

import com.talvavan.pay.model.RecordModel

class RecordExtensionTypeToken : com.google.gson.reflect.TypeToken<RecordModel.RecordExtensionBean>()
