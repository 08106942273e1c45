/*
 * Wraps IntentCompat.getParcelableExtra, which picks the typed or untyped platform call by API
 * level; the result is null when the extra is absent.
 */
package compat

import android.content.Intent
import androidx.core.content.IntentCompat

/** Typed Parcelable extras on every API level. */
object IntentParcels {
    fun <T> getParcelableExtra(intent: Intent, name: String, clazz: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, name, clazz)
}
