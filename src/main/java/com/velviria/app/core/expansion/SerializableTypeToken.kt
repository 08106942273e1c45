/*
 * A Gson TypeToken whose captured type is java.io.Serializable.
 */
package com.velviria.app.core.expansion

import com.google.gson.reflect.TypeToken
import java.io.Serializable

class SerializableTypeToken : TypeToken<Serializable>()
