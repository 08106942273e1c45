/*
 * Implements a single Function1 whose behaviour is fixed by the integer a at construction: each
 * invoke call dispatches on a and runs one self-contained branch. Several branches rebuild Compose
 * text values (ranges, link annotations, offsets, locale lists, paragraph styles and Int-backed
 * value classes) from list or Int forms, restoring nested values through the matching Saver
 * objects and treating null or false as an absent entry. Other branches register navigation
 * destinations, handle a buddy record, build an exit transition, pick strings from model objects,
 * or filter process-text activities. No state is kept between calls beyond a, so one instance can
 * be invoked any number of times. A branch given an argument of the wrong type throws
 * ClassCastException from its cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.text

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeOut
import androidx.compose.animation.Fade
import androidx.compose.animation.TransitionData
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.window.layout.WindowMetricsCalculator
import coil.compose.AsyncImagePainter
import com.talvavan.pay.model.ServiceModel
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.app.core.expansion.showToast
import com.sj.heartlandx.bean.IntroPicture
import com.sj.heartlandx.bean.IntroProductData
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.ui.compose.activity.ActivityComposableLambdas
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda
import app.events.NavigationEvents
import app.home.PayOrderWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * The selector a decides for the instance's whole lifetime which branch of invoke runs: 0 to 26
 * each have their own branch, and any other value falls to the final else.
 */
class t_2(@JvmField val a: Int) : Function1<Any?, Any?> {

    /**
     * The second argument is accepted and dropped, so an instance built this way behaves exactly
     * like t_2(a).
     */
    constructor(a: Int, captured: Any?) : this(a)

    /**
     * Both arguments are ignored and the selector is fixed at 27. No numbered branch matches 27,
     * so invoke takes the else branch, which casts to View and returns Unit.
     */
    constructor(owner: Any?, item: Any?) : this(27)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                // Expects a two-element list [start, end] of Ints, and a null entry makes !! throw
                // NullPointerException. Example: [2, 5] yields TextRange(2, 5).
                val list = p1 as List<Any>
                val start = list[0]?.let { it as Int }!!
                val end = list[1]?.let { it as Int }!!
                TextRange(start, end)
            }
            1 -> {
                val list = p1 as List<Any?>
                val url = list[0]?.let { it as String }!!
                val rawStyles = list[1]
                // false and null both mean no styles were stored, and the link is built without
                // styles. Any other value is restored through TextLinkStylesSaver. The url at
                // index 0 is required.
                val styles = if (rawStyles != false && rawStyles != null) {
                    TextLinkStylesSaver.restore(rawStyles) as TextLinkStyles?
                } else {
                    null
                }
                LinkAnnotation.Url(url, styles)
            }
            2 -> {
                val value = p1 as Int
                Hyphens(value)
            }
            3 -> {
                val value = p1 as Int
                FontWeight(value)
            }
            4 -> {
                // A plain false stands for the fixed Offset constant below rather than for a
                // coordinate list.
                if (p1 == false) {
                    Offset(9205357640488583168L)
                } else {
                    val list = p1 as List<Any?>
                    val x = list[0]?.let { it as Float }!!
                    val y = list[1]?.let { it as Float }!!
                    // Packs both coordinates into a single long: x in the high half, y in the low half.
                    val packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    // The mask stops y from sign-extending. Without it, a negative y such as -1f
                    // (raw bits 0xBF800000) would fill the upper 32 bits with ones and overwrite
                    // x. With x = 1f and y = 2f the packed value is 0x3F800000_40000000.
                    Offset(packed)
                }
            }
            5 -> {
                val list = p1 as List<Any>
                // Capacity matches the input size and entries are restored in order. A null or
                // false entry becomes null, and the !! then throws NullPointerException, so the
                // list never holds a null locale.
                val locales = ArrayList<Locale>(list.size)
                for (i in 0 until list.size) {
                    val item = list[i]
                    val locale = if (item == false || item == null) {
                        null
                    } else {
                        Locale.Saver.restore(item) as Locale?
                    }
                    locales.add(locale!!)
                }
                LocaleList(locales)
            }
            6 -> {
                val value = p1 as Int
                LineHeightStyle.Trim(value)
            }
            7 -> {
                val value = p1 as Int
                LineHeightStyle.Mode(value)
            }
            8 -> {
                // Reads nine fixed positions, from align at index 0 to motion at index 8, and
                // passes them to ParagraphStyle in that same order.
                val list = p1 as List<Any?>
                val alignValue = list[0]
                // align, direction, lineHeight and hyphens treat only null as absent and then
                // throw via !!. A false in these slots is handed to the saver instead.
                val align = (if (alignValue != null) TextAlign.Saver.restore(alignValue) as TextAlign? else null)!!
                val directionValue = list[1]
                val direction = (if (directionValue != null) TextDirection.Saver.restore(directionValue) as TextDirection? else null)!!
                val lineHeightValue = list[2]
                val lineHeight = (if (lineHeightValue != null) TextUnit.Saver.restore(lineHeightValue) as TextUnit? else null)!!
                val indentValue = list[3]
                // indent, platform style, line-height style and motion are optional: null or false
                // in their slot gives null in the resulting ParagraphStyle.
                val indent = if (indentValue == false || indentValue == null) {
                    null
                } else {
                    TextIndent.Saver.restore(indentValue) as TextIndent?
                }
                val platformValue = list[4]
                val platformStyle = if (platformValue == false || platformValue == null) {
                    null
                } else {
                    PlatformParagraphStyle.Saver.restore(platformValue) as PlatformParagraphStyle?
                }
                val lineHeightStyleValue = list[5]
                val lineHeightStyle = if (lineHeightStyleValue == false || lineHeightStyleValue == null) {
                    null
                } else {
                    LineHeightStyle.Saver.restore(lineHeightStyleValue) as LineHeightStyle?
                }
                val lineBreakValue = list[6]
                // lineBreak accepts false as absent like the optional slots, but the trailing !!
                // still makes a value required here.
                val lineBreak = (if (lineBreakValue == false || lineBreakValue == null) {
                    null
                } else {
                    LineBreak.Saver.restore(lineBreakValue) as LineBreak?
                })!!
                val hyphensValue = list[7]
                val hyphens = (if (hyphensValue != null) Hyphens.Saver.restore(hyphensValue) as Hyphens? else null)!!
                val motionValue = list[8]
                val motion = if (motionValue == false || motionValue == null) {
                    null
                } else {
                    TextMotion.Saver.restore(motionValue) as TextMotion?
                }
                ParagraphStyle(align, direction, lineHeight, indent, platformStyle, lineHeightStyle, lineBreak, hyphens, motion)
            }
            9 -> {
                val value = p1 as Int
                LineBreak(value)
            }
            10 -> {
                // Only checks the argument type and returns the argument unchanged.
                p1 as WindowMetricsCalculator
            }
            11 -> {
                p1 as AsyncImagePainter.State?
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
                // Returns the model's title as the result; the argument must be a non-null
                // ServiceModel.
                val title: String = (p1 as ServiceModel).title
                title
            }
            15 -> {
                val builder = p1 as NavGraphBuilder
                // All seven destinations use navigators from this provider and are registered in
                // code order: EmptyPage, SettingsPage, NewbieFillPage, OrdersListPage,
                // BuddiesPage, BuddyEditPage, VipIntroPage.
                val provider = builder.provider

                val emptyPageTypes = emptyMap<kotlin.reflect.KType, androidx.navigation.NavType<*>>()
                val emptyPageNavigator = provider.getNavigator(
                    ComposeNavigator::class.java
                ) as ComposeNavigator
                // Each destination is keyed by its AppPage route class with an empty argument-type
                // map. Its content is the matching lambda from ActivityComposableLambdas.
                val emptyPage = ComposeNavigatorDestinationBuilder(
                    emptyPageNavigator,
                    AppPage.EmptyPage::class,
                    emptyPageTypes,
                    ActivityComposableLambdas.emptyPageContent
                )
                for (deepLink in emptyList<NavDeepLink>()) {
                    emptyPage.deepLink(deepLink)
                }
                // destination() builds the node at this point, so any deep link has to be attached
                // before this call to take effect.
                builder.destination(emptyPage)

                val settingsPageTypes = emptyMap<kotlin.reflect.KType, androidx.navigation.NavType<*>>()
                val settingsPageNavigator = provider.getNavigator(
                    ComposeNavigator::class.java
                ) as ComposeNavigator
                val settingsPage = ComposeNavigatorDestinationBuilder(
                    settingsPageNavigator,
                    AppPage.SettingsPage::class,
                    settingsPageTypes,
                    ActivityComposableLambdas.settingsPageContent
                )
                for (deepLink in emptyList<NavDeepLink>()) {
                    settingsPage.deepLink(deepLink)
                }
                builder.destination(settingsPage)

                val newbieFillPageTypes = emptyMap<kotlin.reflect.KType, androidx.navigation.NavType<*>>()
                val newbieFillPageNavigator = provider.getNavigator(
                    ComposeNavigator::class.java
                ) as ComposeNavigator
                val newbieFillPage = ComposeNavigatorDestinationBuilder(
                    newbieFillPageNavigator,
                    AppPage.NewbieFillPage::class,
                    newbieFillPageTypes,
                    ActivityComposableLambdas.newbieFillPageContent
                )
                for (deepLink in emptyList<NavDeepLink>()) {
                    newbieFillPage.deepLink(deepLink)
                }
                builder.destination(newbieFillPage)

                val ordersListPageTypes = emptyMap<kotlin.reflect.KType, androidx.navigation.NavType<*>>()
                val ordersListPageNavigator = provider.getNavigator(
                    ComposeNavigator::class.java
                ) as ComposeNavigator
                val ordersListPage = ComposeNavigatorDestinationBuilder(
                    ordersListPageNavigator,
                    AppPage.OrdersListPage::class,
                    ordersListPageTypes,
                    ActivityComposableLambdas.ordersListPageContent
                )
                for (deepLink in emptyList<NavDeepLink>()) {
                    ordersListPage.deepLink(deepLink)
                }
                builder.destination(ordersListPage)

                val buddiesPageTypes = emptyMap<kotlin.reflect.KType, androidx.navigation.NavType<*>>()
                val buddiesPageNavigator = provider.getNavigator(
                    ComposeNavigator::class.java
                ) as ComposeNavigator
                val buddiesPage = ComposeNavigatorDestinationBuilder(
                    buddiesPageNavigator,
                    AppPage.BuddiesPage::class,
                    buddiesPageTypes,
                    ActivityComposableLambdas.buddiesPageContent
                )
                for (deepLink in emptyList<NavDeepLink>()) {
                    buddiesPage.deepLink(deepLink)
                }
                builder.destination(buddiesPage)

                val buddyEditPageTypes = emptyMap<kotlin.reflect.KType, androidx.navigation.NavType<*>>()
                val buddyEditPageNavigator = provider.getNavigator(
                    ComposeNavigator::class.java
                ) as ComposeNavigator
                val buddyEditPage = ComposeNavigatorDestinationBuilder(
                    buddyEditPageNavigator,
                    AppPage.BuddyEditPage::class,
                    buddyEditPageTypes,
                    ActivityComposableLambdas.buddyEditPageContent
                )
                for (deepLink in emptyList<NavDeepLink>()) {
                    buddyEditPage.deepLink(deepLink)
                }
                builder.destination(buddyEditPage)

                val vipIntroPageTypes = emptyMap<kotlin.reflect.KType, androidx.navigation.NavType<*>>()
                val vipIntroPageNavigator = provider.getNavigator(
                    ComposeNavigator::class.java
                ) as ComposeNavigator
                val vipIntroPage = ComposeNavigatorDestinationBuilder(
                    vipIntroPageNavigator,
                    AppPage.VipIntroPage::class,
                    vipIntroPageTypes,
                    ActivityComposableLambdas.vipIntroPageContent
                )
                for (deepLink in emptyList<NavDeepLink>()) {
                    vipIntroPage.deepLink(deepLink)
                }
                builder.destination(vipIntroPage)

                Unit
            }
            16 -> {
                val data = p1 as BuddyData
                // Ensures the manager object is initialised.
                ServiceRecordManager
                // The record with id "0" is refused with a toast and no navigation. Any other
                // record is serialized to JSON and sent as the buddyJson route argument, so
                // BuddyEditPage receives a string form of the data rather than the object.
                if (data.id == "0") {
                    showToast("示例档案不能编辑")
                } else {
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
                // Returns the wrapped order's orderId, reaching it through the order property.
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
                // A non-empty img is returned as is. If img is null or empty, the picture's
                // hashCode in decimal is returned instead, so the result is never empty.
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
                p1 as AnimatedContentTransitionScope<*>
                // Slides the content out horizontally over 350 ms, with the target offset computed
                // by ModeSwitchLambda(3) from the content width.
                val slideTransition = slideOutHorizontally(
                    tween(350),
                    ModeSwitchLambda(3) as (Int) -> Int
                )
                val scaleSpec = tween<Float>(350)
                // scale holds a Fade to alpha 0.6 over the same 350 ms spec. The exiting content
                // therefore ends at 60% opacity instead of fully transparent, while it slides.
                val scale = Fade(0.6f, scaleSpec)
                val transitionData = TransitionData(fade = scale)
                // The slide transition is combined with the fade built above (fadeOut makes the
                // same transition; its class is package-private in the library).
                slideTransition.plus(fadeOut(scaleSpec, transitionData.fade!!.alpha))
            }
            23 -> {
                // Returns the argument as an Int unchanged; a non-Int throws ClassCastException.
                p1 as Int
            }
            24 -> {
                // Returns true exactly when the argument is null, and never casts.
                p1 == null
            }
            25 -> {
                // Returns the element only when it is a CoroutineDispatcher; a null element or any
                // other kind of element gives null.
                val element = p1 as CoroutineContext.Element?
                if (element is CoroutineDispatcher) element else null
            }
            26 -> {
                val context = p1 as Context
                // Lists activities that accept ACTION_PROCESS_TEXT for plain text, passing no
                // query flags.
                val activities = context.packageManager.queryIntentActivities(
                    Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                    0
                )
                // Preallocated to the query size, since at most every entry is kept.
                val result = ArrayList<ResolveInfo>(activities.size)
                for (i in 0 until activities.size) {
                    val info = activities[i]
                    // Activities of other apps must be exported and startable with our permissions.
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        // Unexported activities of other apps are skipped because they cannot be
                        // started from here.
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // An activity guarded by a permission this app does not hold is skipped.
                        // An activity with no permission passes this check.
                        if (
                            permission != null &&
                            context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                        ) {
                            continue
                        }
                    }
                    // Entries from this app bypass both checks. The order returned by
                    // queryIntentActivities is kept.
                    result.add(info)
                }
                result
            }
            else -> {
                // Reached for any selector outside 0 to 26, including the 27 set by the
                // two-argument constructor.
                p1 as View
                Unit
            }
        }
    }
}
