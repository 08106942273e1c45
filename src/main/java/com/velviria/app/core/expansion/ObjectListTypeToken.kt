package com.velviria.app.core.expansion

import reflect.GenericTypeHolder

/**
 * The type argument is Any, the same as ObjectTypeToken; only the class differs.
 */
class ObjectListTypeToken : GenericTypeHolder<Any>()
