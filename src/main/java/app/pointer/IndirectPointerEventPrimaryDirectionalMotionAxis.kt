/*
 * Wraps one Int and, as a data class, compares by value.
 */
package app.pointer

data class IndirectPointerEventPrimaryDirectionalMotionAxis( val value: Int)
