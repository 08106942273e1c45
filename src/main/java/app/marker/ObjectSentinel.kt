package app.marker

import app.types.GenericType

/**
 * Distinct class from ObjectPlaceholder with the same shape, so the two differ by type.
 */
class ObjectSentinel : GenericType<Any>()
