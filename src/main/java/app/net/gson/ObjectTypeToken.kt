/*
 * Subclassing TypeToken lets Gson capture Any? as the represented type.
 */
package app.net.gson

class ObjectTypeToken : com.google.gson.reflect.TypeToken<Any?>()
