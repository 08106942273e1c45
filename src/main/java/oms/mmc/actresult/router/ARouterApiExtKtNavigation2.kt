package oms.mmc.actresult.router

import android.content.Intent

/** Result callback that ignores the result. */
val navigationEmptyCallbackSecond: (Int, Intent?) -> Unit = { _, _ -> }
