package app.home

/** 首页状态 */
data class HomePageState(
    val userName: String = "",
    val isFemale: Boolean = false,
    val avatarUrl: String = "",
    val starProfile: String = "", /* 例如：日白羊 · 月水瓶 · 升金牛 */
    val scoreDate: String = "",
    val totalScore: Int = 0,
    val tips: String = "",
    val scoreItems: List<HomeScoreItem> = emptyList(),
    val bannerItems: List<HomeBannerItem> = emptyList(),
    val personalityItems: List<HomeFeatureItem> = emptyList(),
    val moreItems: List<HomeFeatureItem> = emptyList(),
)
