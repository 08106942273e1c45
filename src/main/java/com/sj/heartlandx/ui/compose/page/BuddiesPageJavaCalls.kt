/*
 * Forwards each call to the top-level composable of this package. It only renames, or, for the
 * avatar, rebuilds the Color from raw bits, so callers must pass Color.value bits and not an ARGB
 * number. Calls are package-qualified wherever the member shares the top-level function's name.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sj.heartlandx.service.bean.BuddiesProfile
import com.sj.heartlandx.service.bean.BuddyDataWrapper

/**
 * The names under which the Java restart blocks call the composables of BuddiesPageComposables.kt.
 */
object BuddiesPageComposables {

    /**
     * Calls profileRelationTag under the name buddiesProfileHeader.
     */
    @JvmStatic
    @Composable
    fun buddiesProfileHeader(modifier: Modifier, relation: BuddiesProfile, selfProfile: Boolean) =
        profileRelationTag(modifier, relation, selfProfile)

    /**
     * Qualified, because an unqualified buddyItem here would call this member itself.
     */
    @JvmStatic
    @Composable
    fun buddyItem(modifier: Modifier, buddy: BuddyDataWrapper, action: (BuddyDataWrapper) -> Unit, more: (BuddyDataWrapper) -> Unit) =
        com.sj.heartlandx.ui.compose.page.buddyItem(modifier, buddy, action, more)

    // bg is the Color's bits (a Color parameter gives buddyAvatar a JVM name Java can't spell)
    @JvmStatic
    @Composable
    fun buddyAvatar(name: String, showImage: Boolean, defaultRes: Int, avatarUrl: String?, bg: Long) =
        com.sj.heartlandx.ui.compose.page.buddyAvatar(name, showImage, defaultRes, avatarUrl, Color(bg.toULong()))
}
