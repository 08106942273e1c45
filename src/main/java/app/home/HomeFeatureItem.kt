package app.home

/** 首页功能入口项（性格入口/更多） */
data class HomeFeatureItem(
    val title: String,
    val imageUrl: String,
    val action: String,
)
