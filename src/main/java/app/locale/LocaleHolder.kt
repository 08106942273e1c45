/*
 * Wraps a Locale and compares, hashes and prints it by its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

class LocaleHolder(private val mJavaLocale: Locale) {
    val locale: Locale
        get() = mJavaLocale

    /**
     * Null and other types give false. Otherwise two holders are equal exactly when their tag
     * strings match, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleHolder) return false
        if (this === other) return true
        val a =  mJavaLocale.toLanguageTag()

        val b = other.mJavaLocale.toLanguageTag()

        return a == b
    }

    override fun hashCode(): Int {
        return mJavaLocale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return mJavaLocale.toLanguageTag()
    }
}
