package app.home

/** 设置页调试器状态聚合 */
data class SettingsDebuggerState(
    val isDebugMode: Boolean,
    val formatDebugInfo: String,
    val debugPriceEnable: Boolean,
    val moduleEditContent: String,
    val actionEditContent: String,
    val urlEditContent: String,
)
