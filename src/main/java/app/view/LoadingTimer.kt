/*
 * Gives a FastListView a 10-second timeout: if its status view is still in status 0 at the end,
 * status 3 with the error resource is applied, with a click that reloads the list.
 */
package app.view

import android.os.CountDownTimer
import oms.mmc.fastlist.view.FastListView

class LoadingTimer(@JvmField val list: FastListView) : CountDownTimer(MILLIS_IN_FUTURE, COUNTDOWN_INTERVAL) {

    /**
     * Ticks every 250 ms are ignored; only onFinish acts.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (list.vStatusView?.currentStatus == 0) {
            list.vStatusView?.applyStatus(3, list.config?.errorStatusRes ?: 0, ClickDispatcher(0, list))
        }
    }

    companion object {
        private const val MILLIS_IN_FUTURE = 10000L // 总时间
        private const val COUNTDOWN_INTERVAL = 250L // 间隔时间
    }
}
