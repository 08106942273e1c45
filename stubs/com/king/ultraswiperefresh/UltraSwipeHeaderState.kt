// Stand-in for UltraSwipeRefresh (com.king.ultraswiperefresh.UltraSwipeHeaderState), not the library
// itself: the states a refresh header shows.
package com.king.ultraswiperefresh

enum class UltraSwipeHeaderState {
    PullDownToRefresh, ReleaseToRefresh, Refreshing, ReleaseToSecondary, Secondary
}
