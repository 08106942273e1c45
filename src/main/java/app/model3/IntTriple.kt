/*
 * Mutable holder of three ints, exposed as plain Java fields via @JvmField.
 */
package app.model3

class IntTriple(@JvmField
                var first: Int,
                @JvmField
                var second: Int,
                @JvmField
                var third: Int)
