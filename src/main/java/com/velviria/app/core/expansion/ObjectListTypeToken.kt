package com.velviria.app.core.expansion

import com.google.gson.reflect.TypeToken as GenericTypeHolder

/**
 * The type argument is Any, the same as ObjectTypeToken; only the class differs.
 */
class ObjectListTypeToken : GenericTypeHolder<Any>()
