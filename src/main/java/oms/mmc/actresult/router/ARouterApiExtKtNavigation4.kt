package oms.mmc.actresult.router

import android.content.Intent

/** Result callback that ignores the result. */
val navigationEmptyCallbackFourth: (Int, Intent?) -> Unit = { _, _ -> }
