package com.velviria.app.core.expansion

import reflect.GenericTypeHolder
import java.io.Serializable

/**
 * Concrete subclass with the type argument fixed to Serializable.
 */
class SerializableTypeToken : GenericTypeHolder<Serializable>()
