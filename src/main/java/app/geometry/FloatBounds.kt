/*
 * Mutable edges and visibility flag, defaulting to zero and false.
 */
package app.geometry

class FloatBounds {
    var left: Float = 0f
    var top: Float = 0f
    var right: Float = 0f
    var bottom: Float = 0f
    var visible: Boolean = false
}
