package app.home

/** 首页运营Banner项 */
data class HomeBannerItem(
    val title: String,
    val imageUrl: String,
    val action: String,
)
