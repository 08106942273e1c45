/*
 * Declares how Consumer<Configuration> listeners are registered and unregistered, as a matched add
 * and remove pair.
 */
package app.config2

import android.content.res.Configuration
import androidx.core.util.Consumer

interface ConfigurationChangeRegistry {

    fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)
    fun removeOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
