/*
 * Empty TypeToken subclass that fixes Any as its captured type argument.
 */
package app.marker

import com.google.gson.reflect.TypeToken

class ObjectSentinel : TypeToken<Any>()
