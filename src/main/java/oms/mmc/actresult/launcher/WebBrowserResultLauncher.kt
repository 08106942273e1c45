/*
 * ResultLauncher tied to a WebBrowserSupportActivity that launches Intents through the given
 * contract and receives an ActivityResult.
 */
package oms.mmc.actresult.launcher

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import app.result.ResultLauncher
import oms.mmc.app.WebBrowserSupportActivity

class WebBrowserResultLauncher(
    activity: WebBrowserSupportActivity,
    callback: ActivityResultContract<Intent, ActivityResult>,
    ) : ResultLauncher<Intent, ActivityResult>(activity, callback)
