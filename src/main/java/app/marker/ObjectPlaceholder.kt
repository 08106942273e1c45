package app.marker

import com.google.gson.reflect.TypeToken

/**
 * Fixes Any as the type argument of TypeToken; carries no state.
 */
class ObjectPlaceholder : TypeToken<Any>()
