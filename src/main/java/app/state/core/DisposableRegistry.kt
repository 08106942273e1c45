/*
 * Collects objects to release in a map. disposeAll calls onRetired on each RetainObserver value,
 * and on each RetainObserver inside a MutableObjectList value. It then clears the map, so a second
 * call retires nothing.
 */
package app.state.core

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.compose.runtime.retain.RetainObserver

class DisposableRegistry : Lifecycled {
    /**
     * 需要释放的对象集合。
     */
    val disposables = MutableScatterMap<Any, Any>()

    var isActive = true

    var isDisposed = false

    var isDirty = false

    fun disposeAll() {
        disposables.forEachValue {
            if (it is MutableObjectList<*>) {
                it.forEach { item ->
                    if (item is RetainObserver) {
                        item.onRetired()
                    }
                }
            } else if (it is RetainObserver) {
                it.onRetired()
            }
        }

        disposables.clear()
    }
}
