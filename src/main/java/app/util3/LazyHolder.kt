/*
 * Lazily builds, on first access, one shared AppShapeFactory with argument 13 and one
 * LoggerHolder.
 */
package app.util3

import app.convert.AppShapeFactory

object LazyHolder {
    val lazyValue : Lazy<AppShapeFactory> = lazy {
        AppShapeFactory(13)
    }
    val loggerHolder: Lazy<LoggerHolder> = lazy { LoggerHolder() }
}
