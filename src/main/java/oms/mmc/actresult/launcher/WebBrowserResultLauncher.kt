package oms.mmc.actresult.launcher

import androidx.compose.runtime.internal.m_2
import callback.ConsumerAdapter
import oms.mmc.app.WebBrowserSupportActivity

/**
 * Passes the activity and callback straight to the base and adds no behaviour.
 */
class WebBrowserResultLauncher(
    activity: WebBrowserSupportActivity,
    callback: ConsumerAdapter,
    ) : m_2(activity, callback)
