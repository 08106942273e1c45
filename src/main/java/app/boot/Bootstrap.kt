package app.boot

object Bootstrap {
	/**
	 * Const values are inlined into callers at compile time, so changing this requires recompiling
	 * them.
	 */
	const val DEFAULT_VALUE = 0

	private val code by lazy { }
}
