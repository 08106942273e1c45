package oms.mmc.actresult.router

import android.content.Intent

/** Result callback that ignores the result. */
val navigationEmptyCallbackThird: (Int, Intent?) -> Unit = { _, _ -> }
