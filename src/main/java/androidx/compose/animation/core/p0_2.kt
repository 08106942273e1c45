/*
 * Base class holding a nullable float a and a replaceable Easing b.
 */
package androidx.compose.animation.core

abstract class p0_2<T>(@JvmField val a: Float?, @JvmField var b: Easing)
