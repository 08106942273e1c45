package com.sj.heartlandx.ui.compose.page

class IndexedListAccessor(val mode: Int, val items: List<*>)
    : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // The item is only read; the result is always null
        when (mode) {
            0 -> {
                // An index that is not a Number throws ClassCastException. A position outside the
                // list throws IndexOutOfBoundsException from List.get.
                val pos = (index as Number).toInt()
                items.get(pos)
            }
            else -> {
                val pos = (index as Number).toInt()
                items.get(pos)
            }
        }
        return null
    }
}
