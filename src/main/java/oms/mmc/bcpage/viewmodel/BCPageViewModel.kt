/*
 * A page view model whose settings are assigned from outside, and whose dispatch starts onLoadData
 * inside a UI coroutine.
 */
package oms.mmc.bcpage.viewmodel

import app.event.callback.EventHandler
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fast.vm.BaseViewModel.Companion.doUILaunch
import app.refresh.listener.RefreshKernel

open class BCPageViewModel : BaseBCPageViewModel() {

    /**
     * Must be assigned before pageConfig() is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: BCPageConfig

    override fun pageConfig() = config

    final override fun dispatch(recyclerView: RefreshKernel) {
        doUILaunch(this) {
            onLoadData()
        }
    }

}
