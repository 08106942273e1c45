/*
 * Two-value enum selecting whether dates are solar or lunar.
 */
package com.sj.heartlandx.compose.widget

/**
 * 阳历/阴历模式枚举
 */
enum class DateMode {
    SOLAR,
    LUNAR
}
