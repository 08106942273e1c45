package app.adapter

/**
 * Which sides take the window insets, and whether they go into padding or margin (added to the
 * view's initial values).
 */
data class WindowInsetsConfig(
    val applyInitPadding: Boolean,
    val applyTop: Boolean,
    val applyRight: Boolean,
    val applyBottom: Boolean,
    val applyLeft: Boolean,
    val applyInitMargin: Boolean,
)
