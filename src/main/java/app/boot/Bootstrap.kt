package app.boot

import android.content.Context
import app.util.AppUtils

object Bootstrap {
	/**
	 * Const values are inlined into callers at compile time, so changing this requires recompiling
	 * them.
	 */
	const val DEFAULT_VALUE = 0

	private val code by lazy { }

	/** The application, for code that runs outside any screen. */
	@JvmStatic
	fun getContext(): Context = AppUtils.getApplication()
}
