package app.config2

import androidx.core.util.Consumer

interface TrimMemoryRegistry {
    /**
     * Add a new callback which will invoke whenever memory for the app is trimmed.
     */
    fun addOnTrimMemoryListener(listener: Consumer<Int>)
    /**
     * Pass the same instance given to add so its callbacks stop.
     */
    fun removeOnTrimMemoryListener(listener: Consumer<Int>)
}
