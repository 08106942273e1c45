package oms.mmc.bcpage.viewmodel

import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fast.vm.BaseViewModel

/** The view model of a page of ad blocks: its config, and where the loaded blocks go (list, page). */
abstract class BaseBCPageViewModel : BaseViewModel() {
    abstract fun getConfig(): BCPageConfig

    var handleDataCallback: (List<Any>, Int) -> Unit = { _, _ -> }
}
