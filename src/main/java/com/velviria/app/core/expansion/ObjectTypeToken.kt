package com.velviria.app.core.expansion

import com.google.gson.reflect.TypeToken as GenericTypeHolder

/**
 * Concrete subclass with the type argument fixed to Any.
 */
class ObjectTypeToken : GenericTypeHolder<Any>()
