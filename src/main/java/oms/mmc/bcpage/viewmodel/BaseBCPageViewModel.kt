/*
 * Subclasses supply pageConfig(), and the rest of the package reads it through the internal
 * getConfig() extension.
 */
package oms.mmc.bcpage.viewmodel

import app.event.callback.EventHandler
import oms.mmc.bcpage.config.BCPageConfig

/** The view model of a page of ad blocks: its config, and where the loaded blocks go (by default the fast list's callback). */
abstract class BaseBCPageViewModel : EventHandler() {
    /** The page's config (not named getConfig: a subclass's `config` property has that getter). */
    abstract fun pageConfig(): BCPageConfig

    /**
     * This callback can be replaced. The default forwards to EventHandler's callback and drops the
     * list when that callback is null.
     */
    var handleDataCallback: (List<Any>, Int) -> Unit = { list, pageSize -> callback?.invoke(list, pageSize) }
}

internal fun BaseBCPageViewModel.getConfig(): BCPageConfig = pageConfig()
