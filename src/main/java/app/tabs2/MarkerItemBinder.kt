package app.tabs2

import xe.UiState

/**
 * 标记类：BindingItemBinder 据此为条目设置点击处理
 * */
class MarkerItemBinder: UiState()
