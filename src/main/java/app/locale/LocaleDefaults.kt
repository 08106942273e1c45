/*
 * Holds one static flags value, created once from m_2(5).
 */
package app.locale

import androidx.compose.runtime.internal.m_2

object LocaleDefaults {
    @JvmField
    val defaultFlags = m_2(5)
}
