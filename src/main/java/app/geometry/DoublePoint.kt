/*
 * Immutable x and y Double pair, and as a plain class it compares by reference.
 */
package app.geometry

class DoublePoint(val x: Double, val y: Double)
