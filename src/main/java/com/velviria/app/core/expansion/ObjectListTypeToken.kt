/*
 * A Gson TypeToken of Any, so its type is java.lang.Object.
 */
package com.velviria.app.core.expansion

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken : TypeToken<Any>()
