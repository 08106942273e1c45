package app.view2

/**
 * Listeners stay in add order; release walks them backwards.
 */
class PoolingContainerTag {
    val listeners = ArrayList<PoolingContainerListener>()
}
