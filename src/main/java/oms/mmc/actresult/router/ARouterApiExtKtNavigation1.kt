package oms.mmc.actresult.router

import android.content.Intent

/** Result callback that ignores the result. */
val navigationEmptyCallback: (Int, Intent?) -> Unit = { _, _ -> }
