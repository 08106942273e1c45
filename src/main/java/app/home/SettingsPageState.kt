/*
 * Carries the settings screen's two toggles plus the cache size and app version as preformatted
 * strings.
 */
package app.home

data class SettingsPageState(val notificationEnable: Boolean,
                             val recommendEnable: Boolean,
                             val formatCacheSize: String,
                             val formatAppVersion: String)
