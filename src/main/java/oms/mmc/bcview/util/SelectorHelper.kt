package oms.mmc.bcview.util

/**
 * 运营按钮选择器的辅助对象：保存最近一次拉取到的运营数据列表。
 */
object SelectorHelper {
    /** 最近一次拉取到的运营数据（BCData 列表），未拉取或拉取为空时为 null。 */
    @JvmStatic
    var bcDataCache: List<*>? = null
}
