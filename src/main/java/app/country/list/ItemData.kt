/*
 * Exposes and sets an item's index string and its pinyin, and indexName reduces that string to one
 * section letter.
 */
package app.country.list

/**
 * A row of an indexed (A-Z) list: the field it is indexed by, and the pinyin of that field when
 * the field is not Latin.
 */
interface ItemData {
    fun getFieldIndexBy(): String
    fun setFieldIndexBy(indexByString: String?)
    fun setFieldPinyinIndexBy(pinyin: String?)
}

/** The index letter of a row: the upper-case first letter of its index field, or "#" for anything else. */
val ItemData?.indexName: String
    get() {
        // Leading spaces are trimmed first, so "  peru" gives "P", while "Åland", "1st" or a null
        // item give "#".
        val first = this?.getFieldIndexBy()?.trim()?.firstOrNull()?.uppercaseChar()
        return if (first != null && first in 'A'..'Z') first.toString() else "#"
    }
