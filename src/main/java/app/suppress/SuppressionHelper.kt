/*
 * Attaches and reads suppressed exceptions through Throwable methods that ThrowableMethods finds
 * by reflection; if a lookup finds nothing, adding silently does nothing and reading returns an
 * empty list.
 */
package app.suppress

import java.lang.reflect.Method

/**
 * 通过反射调用 Throwable 的 suppressed 相关方法。
 */
open class SuppressionHelper {

    /**
     * 将 suppressed 异常挂载到目标异常上。
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * 读取目标异常上的 suppressed 异常列表。
     */
    @Suppress("UNCHECKED_CAST")
    open fun getSuppressed(exception: Throwable): List<Throwable> {
        val suppressed = ThrowableMethods.getSuppressedMethod
            ?.invoke(exception) ?: return emptyList()
        // The cast assumes the reflected method returns an array of Throwable.
        return (suppressed as Array<Throwable>).asList()
    }

    object ThrowableMethods {
        /**
         * Looked up once, on first use of the object; only the overload taking a single Throwable
         * parameter matches.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" &&
                it.parameterTypes.size == 1 &&
                it.parameterTypes[0] == Throwable::class.java
        }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }
}
