package oms.mmc.fast.ext

import com.google.gson.reflect.TypeToken

/**
 * Adds no members; everything comes from TypeToken with argument Any.
 */
class KeyTypeToken : TypeToken<Any>()
