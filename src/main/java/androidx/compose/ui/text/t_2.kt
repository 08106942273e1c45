package androidx.compose.ui.text

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View
import androidx.compose.animation.EnterExitTransitionKt
import androidx.navigation.NavGraphBuilder
import coil.compose.AsyncImagePainter
import com.talvavan.pay.model.ServiceModel
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.app.core.expansion.toast
import com.sj.heartlandx.bean.IntroPicture
import com.sj.heartlandx.bean.IntroProductData
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.ui.compose.activity.ActivityComposableLambdas
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda
import app.events.NavigationEvents
import app.home.PayOrderWrapper

/**
 * Each value of a selects one branch of invoke. Each branch casts p1 to the shape it expects, so a
 * mismatched argument throws ClassCastException.
 */
class t_2(@JvmField val a: Int) : Function1<Any?, Any?> {

    /**
     * The captured argument is ignored; only a chooses the behaviour.
     */
    constructor(a: Int, captured: Any?) : this(a)

    /**
     * Always uses 27. No branch matches 27, so invoke falls through to the else branch, which
     * expects a View and returns Unit.
     */
    constructor(owner: wc.h_2, item: wc.h_2.a_2) : this(27)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                // Both entries must be non-null Ints, or the !! throws a NullPointerException.
                val list = p1 as List<Any>
                val start = list[0]?.let { it as Int }!!
                val end = list[1]?.let { it as Int }!!
                h0_2(kotlin.reflect.p_2.b(start, end))
            }
            1 -> {
                val list = p1 as List<Any?>
                val url = list[0]?.let { it as String }!!
                val rawStyles = list[1]
                // Both false and null mean "no styles", and the converter is skipped.
                val styles = if (rawStyles != false && rawStyles != null) {
                    (w_2.i.c as Function1<Any?, Any?>).invoke(rawStyles) as g0_2?
                } else {
                    null
                }
                g_2.b_2(url, styles)
            }
            2 -> {
                val value = p1 as Int
                d1.d_2(value)
            }
            3 -> {
                val value = p1 as Int
                androidx.compose.ui.text.font.o_2(value)
            }
            4 -> {
                if (p1 == false) {
                    // A plain false, rather than a coordinate list, maps to this fixed packed
                    // value.
                    j0.b_2(9205357640488583168L)
                } else {
                    val list = p1 as List<Any?>
                    // Both coordinates are required, and a null entry throws at the !!. Masking y
                    // keeps sign extension from overwriting x: -1f has raw bits 0xBF800000, a
                    // negative Int. With x = 1f and y = 2f, the packed value is
                    // 0x3F80000040000000.
                    val x = list[0]?.let { it as Float }!!
                    val y = list[1]?.let { it as Float }!!
                    // Packs both coordinates into a single long: x in the high half, y in the low half.
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    j0.b_2(packed)
                }
            }
            5 -> {
                val list = p1 as List<Any>
                // Sized to the input, because each entry adds exactly one locale.
                val locales = ArrayList<z0.a_2>(list.size)
                for (i in 0 until list.size) {
                    val item = list[i]
                    // A false or null entry becomes null, and the !! below then throws, so every
                    // entry must decode to a locale.
                    val locale = if (item == false || item == null) {
                        null
                    } else {
                        (w_2.z.c as Function1<Any?, Any?>).invoke(item) as z0.a_2?
                    }
                    locales.add(locale!!)
                }
                z0.b_2(locales)
            }
            6 -> {
                val value = p1 as Int
                d1.f_2.c_2(value)
            }
            7 -> {
                val value = p1 as Int
                d1.f_2.b_2(value)
            }
            8 -> {
                val list = p1 as List<Any?>
                val alignValue = list[0]
                // Alignment, direction, line height and hyphens are required. They are tested only
                // against null, unlike the optional fields below, which also treat false as
                // absent.
                val align = (if (alignValue != null) w_2.q.b.invoke(alignValue) as d1.g_2? else null)!!.a
                val directionValue = list[1]
                val direction = (if (directionValue != null) w_2.r.b.invoke(directionValue) as d1.i_2? else null)!!.a
                val lineHeightValue = list[2]
                val lineHeight = (if (lineHeightValue != null) w_2.v.b.invoke(lineHeightValue) as e1.n_2? else null)!!.a
                val indentValue = list[3]
                // The indent, platform style, line-height style and motion fields may be false or
                // null, and then they become null.
                val indent = if (indentValue == false || indentValue == null) {
                    null
                } else {
                    (w_2.l.c as Function1<Any?, Any?>).invoke(indentValue) as d1.l_2?
                }
                val platformValue = list[4]
                val platformStyle = if (platformValue == false || platformValue == null) {
                    null
                } else {
                    (y_2.a.c as Function1<Any?, Any?>).invoke(platformValue) as q_2?
                }
                val lineHeightStyleValue = list[5]
                val lineHeightStyle = if (lineHeightStyleValue == false || lineHeightStyleValue == null) {
                    null
                } else {
                    (w_2.A.c as Function1<Any?, Any?>).invoke(lineHeightStyleValue) as d1.f_2?
                }
                val lineBreakValue = list[6]
                // False or null becomes null here and then hits the !!, so a line break value is
                // required.
                val lineBreak = (if (lineBreakValue == false || lineBreakValue == null) {
                    null
                } else {
                    (y_2.c.c as Function1<Any?, Any?>).invoke(lineBreakValue) as d1.e_2?
                })!!.a
                val hyphensValue = list[7]
                val hyphens = (if (hyphensValue != null) w_2.s.b.invoke(hyphensValue) as d1.d_2? else null)!!.a
                val motionValue = list[8]
                val motion = if (motionValue == false || motionValue == null) {
                    null
                } else {
                    (y_2.d.c as Function1<Any?, Any?>).invoke(motionValue) as d1.m_2?
                }
                // The argument order follows list indices 0 through 8.
                n_2(align, direction, lineHeight, indent, platformStyle, lineHeightStyle, lineBreak, hyphens, motion)
            }
            9 -> {
                val value = p1 as Int
                d1.e_2(value)
            }
            10 -> {
                p1 as androidx.window.layout.o_2
            }
            11 -> {
                p1 as AsyncImagePainter.a_2?
            }
            12 -> {
                p1 as String
                Unit
            }
            13 -> {
                p1 as View
                Unit
            }
            14 -> {
                val title: String = (p1 as ServiceModel).title
                title
            }
            15 -> {
                val builder = p1 as NavGraphBuilder
                // Every destination asks this same provider for its navigator.
                val provider = builder.h

                val emptyPageTypes = kotlin.collections.b0_2.q()
                // An empty page passes no type map to the destination, and the same holds for
                // every page below.
                val emptyPageNavigator = provider.b(
                    androidx.navigation.w_2.a_2.a(androidx.navigation.compose.c_2::class.java)
                ) as androidx.navigation.compose.c_2
                val emptyPage = androidx.navigation.compose.d_2(
                    emptyPageNavigator,
                    AppPage.EmptyPage::class,
                    emptyPageTypes,
                    ActivityComposableLambdas.emptyPageContent
                )
                // This iterates an empty list, so the destination gets no deep links.
                for (deepLink in emptyList<androidx.navigation.j_2>()) {
                    emptyPage.b(deepLink)
                }
                // Destinations are added in this order: empty, settings, newbie fill, orders list,
                // buddies, buddy edit, VIP intro.
                builder.e(emptyPage)

                val settingsPageTypes = kotlin.collections.b0_2.q()
                val settingsPageNavigator = provider.b(
                    androidx.navigation.w_2.a_2.a(androidx.navigation.compose.c_2::class.java)
                ) as androidx.navigation.compose.c_2
                val settingsPage = androidx.navigation.compose.d_2(
                    settingsPageNavigator,
                    AppPage.SettingsPage::class,
                    settingsPageTypes,
                    ActivityComposableLambdas.settingsPageContent
                )
                for (deepLink in emptyList<androidx.navigation.j_2>()) {
                    settingsPage.b(deepLink)
                }
                builder.e(settingsPage)

                val newbieFillPageTypes = kotlin.collections.b0_2.q()
                val newbieFillPageNavigator = provider.b(
                    androidx.navigation.w_2.a_2.a(androidx.navigation.compose.c_2::class.java)
                ) as androidx.navigation.compose.c_2
                val newbieFillPage = androidx.navigation.compose.d_2(
                    newbieFillPageNavigator,
                    AppPage.NewbieFillPage::class,
                    newbieFillPageTypes,
                    ActivityComposableLambdas.newbieFillPageContent
                )
                for (deepLink in emptyList<androidx.navigation.j_2>()) {
                    newbieFillPage.b(deepLink)
                }
                builder.e(newbieFillPage)

                val ordersListPageTypes = kotlin.collections.b0_2.q()
                val ordersListPageNavigator = provider.b(
                    androidx.navigation.w_2.a_2.a(androidx.navigation.compose.c_2::class.java)
                ) as androidx.navigation.compose.c_2
                val ordersListPage = androidx.navigation.compose.d_2(
                    ordersListPageNavigator,
                    AppPage.OrdersListPage::class,
                    ordersListPageTypes,
                    ActivityComposableLambdas.ordersListPageContent
                )
                for (deepLink in emptyList<androidx.navigation.j_2>()) {
                    ordersListPage.b(deepLink)
                }
                builder.e(ordersListPage)

                val buddiesPageTypes = kotlin.collections.b0_2.q()
                val buddiesPageNavigator = provider.b(
                    androidx.navigation.w_2.a_2.a(androidx.navigation.compose.c_2::class.java)
                ) as androidx.navigation.compose.c_2
                val buddiesPage = androidx.navigation.compose.d_2(
                    buddiesPageNavigator,
                    AppPage.BuddiesPage::class,
                    buddiesPageTypes,
                    ActivityComposableLambdas.buddiesPageContent
                )
                for (deepLink in emptyList<androidx.navigation.j_2>()) {
                    buddiesPage.b(deepLink)
                }
                builder.e(buddiesPage)

                val buddyEditPageTypes = kotlin.collections.b0_2.q()
                val buddyEditPageNavigator = provider.b(
                    androidx.navigation.w_2.a_2.a(androidx.navigation.compose.c_2::class.java)
                ) as androidx.navigation.compose.c_2
                val buddyEditPage = androidx.navigation.compose.d_2(
                    buddyEditPageNavigator,
                    AppPage.BuddyEditPage::class,
                    buddyEditPageTypes,
                    ActivityComposableLambdas.buddyEditPageContent
                )
                for (deepLink in emptyList<androidx.navigation.j_2>()) {
                    buddyEditPage.b(deepLink)
                }
                builder.e(buddyEditPage)

                val vipIntroPageTypes = kotlin.collections.b0_2.q()
                val vipIntroPageNavigator = provider.b(
                    androidx.navigation.w_2.a_2.a(androidx.navigation.compose.c_2::class.java)
                ) as androidx.navigation.compose.c_2
                val vipIntroPage = androidx.navigation.compose.d_2(
                    vipIntroPageNavigator,
                    AppPage.VipIntroPage::class,
                    vipIntroPageTypes,
                    ActivityComposableLambdas.vipIntroPageContent
                )
                for (deepLink in emptyList<androidx.navigation.j_2>()) {
                    vipIntroPage.b(deepLink)
                }
                builder.e(vipIntroPage)

                Unit
            }
            16 -> {
                val data = p1 as BuddyData
                // Ensures the manager object is initialised.
                ServiceRecordManager
                // A buddy with id "0" is not opened for editing; a toast is shown instead.
                if (data.id == "0") {
                    toast("示例档案不能编辑")
                } else {
                    // The buddy goes to the edit page as a JSON string inside the route.
                    val json = GsonHelper.toJson(data)
                    NavigationEvents.postRoute(AppPage.BuddyEditPage(buddyJson = json))
                }
                Unit
            }
            17 -> {
                p1 as String
                Unit
            }
            18 -> {
                val orderId: String = (p1 as PayOrderWrapper).order.orderId
                orderId
            }
            19 -> {
                p1 as String
                Unit
            }
            20 -> {
                val picture = p1 as IntroPicture
                val img = picture.img
                // A non-empty img is used as the key. Otherwise the key falls back to the
                // picture's hash code, so two pictures without an image get distinct keys only if
                // their hash codes differ.
                if (img != null && img.length > 0) {
                    img
                } else {
                    picture.hashCode().toString()
                }
            }
            21 -> {
                p1 as IntroProductData?
                Unit
            }
            22 -> {
                p1 as androidx.compose.animation.e_2
                val slideTransition = EnterExitTransitionKt.n(
                    androidx.compose.animation.core.i_2.d(350, 6, null),
                    ModeSwitchLambda(3)
                )
                val scaleSpec = androidx.compose.animation.core.i_2.d(350, 6, null)
                val scale = androidx.compose.animation.w_2(0.6f, scaleSpec)
                // Only the scale part is supplied, and the other slots are left null.
                val transitionData = androidx.compose.animation.b1_2(scale, null, null, null, null, 126)
                // The slide transition is combined with the scale transition built above.
                slideTransition.b(androidx.compose.animation.v_2(transitionData))
            }
            23 -> {
                p1 as Int
            }
            24 -> {
                // Returns a Boolean that is true only when p1 is null.
                p1 == null
            }
            25 -> {
                val element = p1 as kotlin.coroutines.e_2.a_2?
                if (element is kotlinx.coroutines.v_2) element else null
            }
            26 -> {
                val context = p1 as Context
                // Finds activities that handle ACTION_PROCESS_TEXT for plain text.
                val activities = context.packageManager.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                    0
                )
                // Sized to the query result, because filtering can only drop entries.
                val result = ArrayList<ResolveInfo>(activities.size)
                for (i in 0 until activities.size) {
                    val info = activities[i]
                    // Activities of other apps must be exported and startable with our permissions.
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        // A null permission means the activity declares no required permission, so
                        // it passes.
                        val permission = activityInfo.permission
                        if (
                            permission != null &&
                            context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                        ) {
                            continue
                        }
                    }
                    result.add(info)
                }
                result
            }
            else -> {
                // This catches every value of a not listed above, including the 27 set by the
                // secondary constructor.
                p1 as View
                Unit
            }
        }
    }
}
