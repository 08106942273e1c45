/*
 * Each page is both a serializable route and a Parcelable. A page overrides isLoginIntercept to
 * true when it needs a login: OrdersListPage, BuddiesPage and BuddyEditPage do, and the rest keep
 * false.
 */
package com.sj.heartlandx.ui.compose.page

import android.os.Parcelable
import com.sj.heartlandx.navigation.route.RoutePage
import com.sj.heartlandx.service.bean.BuddyData
import kotlinx.parcelize.Parcelize

/**
 * The pages of ComposeActivity's NavHost. Each one is a type-safe route (kotlinx.serialization)
 * and travels in the "route_page" extra as a Parcelable.
 */
@kotlinx.serialization.Serializable
sealed class AppPage : RoutePage {

    /** Pages that need a logged-in user open only after ServiceLoginManage.checkLogin. */
    open fun isLoginIntercept(): Boolean = false

    /**
     * Pages without arguments are plain classes, so two separate instances are never equal.
     */
    @Parcelize
    @kotlinx.serialization.Serializable
    class EmptyPage : AppPage()

    @Parcelize
    @kotlinx.serialization.Serializable
    class SettingsPage : AppPage()

    @Parcelize
    @kotlinx.serialization.Serializable
    class NewbieFillPage : AppPage()

    @Parcelize
    @kotlinx.serialization.Serializable
    class OrdersListPage : AppPage() {
        override fun isLoginIntercept() = true
    }

    /** isPick: a tapped buddy is returned to the caller instead of becoming the current one. */
    @Parcelize
    @kotlinx.serialization.Serializable
    data class BuddiesPage(val isPick: Boolean = false, val id: String? = null) : AppPage() {
        override fun isLoginIntercept() = true
    }

    /** buddyJson: the edited buddy as Gson JSON, null to add a new one. */
    @Parcelize
    @kotlinx.serialization.Serializable
    data class BuddyEditPage(val hasSelf: Boolean = false, val buddyJson: String? = null) : AppPage() {
        /**
         * The same value as buddyJson, under another name.
         */
        val buddyDataJson: String? get() = buddyJson

        override fun isLoginIntercept() = true

        /** The result the edit page hands back: type is "add", "modify" or "delete". */
        @Parcelize
        class PageResult(val type: String, val data: BuddyData?) : Parcelable {
            /**
             * Another name for type.
             */
            val mode: String get() = type
        }
    }

    @Parcelize
    @kotlinx.serialization.Serializable
    class VipIntroPage : AppPage()

    companion object {
        /**
         * A new EmptyPage on every call.
         */
        @JvmStatic
        fun defaultPage(): AppPage = EmptyPage()
    }
}
