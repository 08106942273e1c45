/*
 * Gson type token that captures the plain Any (Object) type.
 */
package app.record.convert


class ObjectTypeToken : com.google.gson.reflect.TypeToken<Any>()
