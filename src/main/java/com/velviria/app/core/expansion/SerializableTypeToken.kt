package com.velviria.app.core.expansion

import com.google.gson.reflect.TypeToken as GenericTypeHolder
import java.io.Serializable

/**
 * Concrete subclass with the type argument fixed to Serializable.
 */
class SerializableTypeToken : GenericTypeHolder<Serializable>()
