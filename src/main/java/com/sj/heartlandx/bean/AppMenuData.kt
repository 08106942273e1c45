/*
 * Menu entry with an optional Drawable icon, a required title and an optional action string.
 */
package com.sj.heartlandx.bean

import android.graphics.drawable.Drawable
import java.io.Serializable

data class AppMenuData (val icon: Drawable?, val title: String, val action: String?): Serializable
