package compose.saveable

import app.functions.Function2

/**
 * Keeps saveable state for parts of a composition, each stored under its own key.
 */
interface SaveableStateProvider {

    /**
     * Provides [content] with a state registry whose values are kept under [key].
     */
    fun provideContent(
        key: Any,
        content: Function2<in androidx.compose.runtime.Composer, in Int, Unit>,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    )

    /**
     * Discards the values saved under [key].
     */
    fun discardKey(key: Any)
}
