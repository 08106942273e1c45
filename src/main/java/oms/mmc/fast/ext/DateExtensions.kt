package oms.mmc.fast.ext

import d8.a_2

/**
 * Adds no members; everything comes from a_2 with argument Any.
 */
class DateTypeToken : a_2<Any>()
