package app.marker

import app.types.GenericType

/**
 * Fixes Any as the type argument of GenericType; carries no state.
 */
class ObjectPlaceholder : GenericType<Any>()
