package com.velviria.app.core.expansion

import reflect.GenericTypeHolder

/**
 * Concrete subclass with the type argument fixed to Any.
 */
class ObjectTypeToken : GenericTypeHolder<Any>()
