/*
 * On an item event, returns when the dialog's data has no pageId; otherwise it throws
 * NullPointerException if config is null.
 */
package oms.mmc.bcdialog

import fastlistener.ItemEventListener
import app.refresh.listener.RefreshKernel

class ItemClickHandler (val dialog: BCListDialog): ItemEventListener {
    override fun onItemEvent(page: RefreshKernel, index: Int) {
        if (dialog.data.pageId == null) {
            return
        }
        dialog.config!!
    }
}
