package app.record.convert

import com.google.gson.reflect.TypeToken

/**
 * The concrete subclass fixes the type argument to Any in its superclass signature.
 */
class ObjectTypeToken : TypeToken<Any>()
