package app.state.core

/**
 * Marks the stores that keep values across leaving and re-entering composition (DefaultKey keeps
 * none, DisposableRegistry keeps them until disposed).
 */
interface Lifecycled
