/*
 * Builds the home screen state for the currently selected buddy. loadData starts three concurrent
 * HTTP requests: two chart and fortune requests built from the buddy's profile, and one
 * resource-list request. It then turns each result, which may be missing, into a HomePageState
 * with fallback text, scores and images, and publishes it through uiStateFlow. In init, the view
 * model forwards picked-record and login broadcasts into eventChannel, and onBuddyRecordPicked
 * switches currentBuddy and reloads. The three top-level loaders share one pattern: they build the
 * params, run the call inside a cancellable coroutine, and turn the response into a value or an
 * exception.
 */
package com.sj.heartlandx.ui.vm

import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.graphics.Color
import com.google.android.material.internal.i_2
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpErrorUtil
import com.velviria.app.compose.vm.ComposeViewModel
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.coroutine.awaitDataOrNull
import com.velviria.app.core.coroutine.flow.distinctBufferBy
import com.velviria.app.core.expansion.GsonHelper
import com.velviria.app.core.http.exception.HttpServerException
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.bean.CommonResourceData
import com.sj.heartlandx.bean.ConstellationPanData
import com.sj.heartlandx.bean.HomeTabResourceData
import com.sj.heartlandx.bean.SingleConstellationData
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import app.home.HomeBannerItem
import app.home.HomeFeatureItem
import app.home.HomePageState
import app.home.HomeScoreItem
import mmc.http.MMCHttp
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import login.session.LoginSession
import oms.mmc.util.LogUtil
import com.google.gson.reflect.TypeToken as TypeHolder

class HomeVm : ComposeViewModel() {

    companion object {
        /**
         * Sets currentBuddy before loadData runs, so the reload builds its requests from the newly
         * picked record with both the refresh and pull flags set.
         */
        fun onBuddyRecordPicked(vm: HomeVm) {
            vm.currentBuddy = ServiceRecordManager.pickedSingle
            vm.loadData(true, true)
        }

        private fun extractAction(intent: Intent): String {
            return intent.action.orEmpty()
        }
    }

    /**
     * Only this view model writes this state; observers get the read-only uiStateFlow, which
     * starts from a default HomePageState until the first load completes.
     */
    private val uiState = MutableStateFlow(HomePageState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * It starts from ServiceRecordManager.pickedSingle and is replaced by onBuddyRecordPicked;
     * loadData reads it only once, at its start.
     */
    var currentBuddy: BuddyData = ServiceRecordManager.pickedSingle

    /**
     * Runs in viewModelScope, so the broadcast collection stops when the view model is cleared and
     * needs no unregister step here.
     */
    init {
        viewModelScope.launch {
            val intentFilter = IntentFilter().apply {
                addAction("br_key_picked_single_record")
                addAction("mmc.talvavan.login.action")
            }
            // The flow is keyed by intent action through distinctBufferBy, with only the two
            // actions added to the filter.
            val filterFlow = FeatureCore.
                broadcastReceiverFlow(intentFilter).distinctBufferBy {
                    extractAction(it)
                }
            // Each intent that passes the filter is sent to eventChannel, and then its action is
            // logged.
            filterFlow.collect {
                eventChannel.send(it)
                LogUtil.e("HomePageScreen:postIntentToChannel:${it.action}")
            }
        }
    }

    /**
     * isRefresh and isPull are passed to showLoading, setSuccess and HomeExceptionHandler, so
     * loading and finishing are shown in the same mode.
     */
    fun loadData(isRefresh: Boolean, isPull: Boolean) {
        doUIJob(
            handler = HomeExceptionHandler(
                this,
                isPull
            )
        ) {
            showLoading(
                isRefresh, isPull
            )
            // Reading currentBuddy into a local value means all three requests and the name,
            // gender and avatar fields use the same buddy, even if currentBuddy is reassigned
            // while the requests run.
            val buddyData = currentBuddy

            // Each request failure is turned into an IResult.Error instead of being thrown
            val singlePanDeferred = async(Dispatchers.IO) {
                try {
                    IResult.Success(loadConstellationPanSuspend(buddyData))
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            val constellationPanDeferred = async(Dispatchers.IO) {
                try {
                    IResult.Success(loadConstellationDailySuspend(buddyData))
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            val resourceDeferred = async(Dispatchers.IO) {
                try {
                    IResult.Success(loadResourceSuspend())
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }

            // Any of these values may be null; every field derived from them below has its own fallback.
            val constellationPan = singlePanDeferred.awaitDataOrNull()?.data
            val constellationDaily = constellationPanDeferred.awaitDataOrNull()?.data
            val resourceData = resourceDeferred.awaitDataOrNull()?.data

            val todayYunShiData = constellationDaily?.dayYunShi?.todayYunShi
            val benMingPan = constellationPan?.benMingPan
            // Keys are matched against planetKey in this insertion order, which sets the order of
            // the segments in the profile string.
            val zodiacCategories = mapOf(
                "Sun" to "日",
                "Moon" to "月",
                "Asc" to "升"
            )
            val benMingPanValue = benMingPan?.benMing.orEmpty()
            // For example, if the entries have Sun with constellation 白羊 and Asc with 金牛 but no
            // Moon, the result is "日白羊·升金牛". A missing key or a blank constellation drops that
            // segment.
            val zodiacList = zodiacCategories.mapNotNull { (key, label) ->
                benMingPanValue.firstOrNull { it.planetKey.equals(key, ignoreCase = true) }?.constellation?.takeIf { it.isNotBlank() }?.let {
                    "$label$it"
                }
            }.joinToString(separator = "·")
            // This fallback is used only when no segment was found, including when the chart
            // request failed.
            val fallbackHomeItemMoonSunUps = zodiacList.takeIf { it.isNotBlank() } ?: "日白羊 · 月水瓶 · 升金牛"
            val name = buddyData.getName().orEmpty()
            val fallbackHomeItemName = name.ifBlank {
                "蜥蜴哥"
            }
            val isFemale = buddyData.isFemale()
            val todayDate = i_2.v(
                System.currentTimeMillis(), "yyyy/M/d"
            )
            // parseScore parses a text score. With no daily data, the total becomes 76, while the
            // three sub-scores below fall back to 0.
            val generalScore = parseScore(
                defaultValue = 76,
                value = todayYunShiData?.generalScore
            )
            val generalFortuneI = todayYunShiData?.general.orEmpty()
            val fallbackHomeItemGeneral = generalFortuneI.ifBlank {
                "今天你可能会经常遇上堵车、迟到、电子产品故障等啊准..."
            }

            val defaultScores = listOf(
                HomeScoreItem("恋爱", 82, Color(0xFFFF5C99)),
                HomeScoreItem("物质", 75, Color(0xFFFFA516)),
                HomeScoreItem("工作", 71, Color(0xFF3486FF)),
            )

            // The labels and colours match defaultScores. Each value is clamped by parseScore to
            // the range 0 to 100.
            val fallbackHomeItemScores = listOf(
                HomeScoreItem("恋爱",
                    parseScore(value = todayYunShiData?.emotionScore, defaultValue = 0),
                    Color(0xFFFF5C99)
                ),
                HomeScoreItem("物质",
                    parseScore(value = todayYunShiData?.wealthScore, defaultValue = 0),
                    Color(0xFFFFA516)
                ),
                HomeScoreItem("工作",
                    parseScore(value = todayYunShiData?.careerScore, defaultValue = 0),
                    Color(0xFF3486FF)
                ),
            )

            val defaultBanners = listOf(
                HomeBannerItem(
                        title = "星盘分析",
                        imageUrl = "https://placehold.co/686x160/ffc9da/703347.png?text=Astrolabe+Analysis",
                        action = ""
                        ),
                HomeBannerItem(
                        title = "星象日历",
                        imageUrl = "https://placehold.co/686x160/e1d8ff/5449a6.png?text=Astrology+Calendar",
                        action = ""
                ),
            )

            // A banner resource without child entries is shown as a single entry itself
            val banner = resourceData?.banner
            val bannerSource = if (banner == null) {
                emptyList()
            } else {
                banner.list.orEmpty().ifEmpty {
                    listOf(banner)
                }
            }
            // An entry uses icon, or detailImg when icon is blank. An entry with neither is
            // dropped, so a banner without an image is never shown.
            val bannerItems = bannerSource.mapNotNull { item ->
                val image = item.icon.orEmpty().ifBlank { item.detailImg.orEmpty() }

                if (image.isBlank()) null else HomeBannerItem(
                    title = item.title.orEmpty(),
                    imageUrl = image,
                    action = item.action.orEmpty()
                )
            }
            // Defaults are used both when the resource request failed and when every entry was
            // dropped for lacking an image.
            val fallbackHomeItemBanners = bannerItems.ifEmpty {
                defaultBanners
            }
            val defaultPersonality = listOf(
                HomeFeatureItem(
                    "星座分析",
                    "https://placehold.co/330x160/fff1ca/bb8a00.png?text=Zodiac+Analysis",
                    ""
                ),
                HomeFeatureItem(
                    "星座配对",
                    "https://placehold.co/330x160/ddf1ff/3379b8.png?text=Zodiac+Match",
                    ""
                ),
                HomeFeatureItem(
                    "心理测评",
                    "https://placehold.co/330x160/ddf7e8/3b9a68.png?text=Psychology+Test",
                    ""
                ),
                HomeFeatureItem(
                    "每日星座",
                    "https://placehold.co/330x160/f6e1ff/8e62c7.png?text=Daily+Zodiac",
                    ""
                ),
            )

            // gxjd and gdnr go through the same toResourceItems rules, each with its own default
            // list.
            val fallbackHomeItemPersonality = resourceData?.gxjd.toResourceItems(defaultPersonality)
            val defaultMore = listOf(
                HomeFeatureItem(
                    "冥想练习",
                    "https://placehold.co/330x160/d8f7ff/2f8da5.png?text=Meditation",
                    ""
                ),
                HomeFeatureItem(
                    "答案之书",
                    "https://placehold.co/330x160/ffefc8/b27a00.png?text=Book+of+Answers",
                    ""
                ),
            )

            val fallbackHomeItemMoreContents = resourceData?.gdnr.toResourceItems(defaultMore)

            // Only the user's own record takes the login avatar, with a fixed placeholder string
            // when that avatar is blank; any other buddy gets an empty string.
            val fallbackHomeItemBuddyAvatar = if (buddyData.isSelf()) {
                val avatar = LoginSession.getInstance().userInfo?.avatar
                avatar.orEmpty().ifBlank {
                    "unknow"
                }
            } else {
                ""
            }

            // The whole state is replaced in one assignment, so observers never see a mix of old
            // and new fields.
            uiState.value = HomePageState(
                userName = fallbackHomeItemName,
                isFemale = isFemale,
                avatarUrl = fallbackHomeItemBuddyAvatar,
                starProfile =  fallbackHomeItemMoonSunUps,
                scoreDate = todayDate,
                totalScore = generalScore,
                tips = fallbackHomeItemGeneral,
                scoreItems = fallbackHomeItemScores,
                bannerItems = fallbackHomeItemBanners,
                personalityItems = fallbackHomeItemPersonality,
                moreItems = fallbackHomeItemMoreContents
            )
            setSuccess(
                isRefresh, isPull, false
            )
        }

    }
}

/**
 * Requests the chart data for one buddy. A non-successful response is turned into an exception
 * that loadData catches.
 */
private suspend fun loadConstellationPanSuspend(buddyData: BuddyData): BaseData<SingleConstellationData> {
    // This one-element list is serialized to JSON for the optional_list parameter.
    val optionalList = arrayListOf("0")
    // The safe calls make birthday null whenever the buddy has no birthday.
    val birthday = buddyData.getBirthday()
        ?.let { i_2.I(it, "yyyyMMddHHmm") }
        ?.let { i_2.x(it, "yyyyMMddHHmmss") }
    val yunShiDateTime = i_2.x(Calendar.getInstance(), "yyyyMMddHHmmss")
    val gender = buddyData.getGender()
    val name = buddyData.getName()
    val residePlace = buddyData.attributes?.profile?.residePlace
    val birthPlace = buddyData.attributes?.profile?.birthPlace
    val headers = HttpHeaders()
    // The common headers are added first, then headers signed for a GET on the same path as the
    // request URL. The signed path and the URL path must stay in step.
    headers.put(ApiRepository.commonHeaders())
    headers.put(
        PayHttpApi.signHeaders(
            ApiRepository.API_HOST,
            HttpMethod.GET.toString(),
            "/algorithm/zhanxing/ocs/single/pan"
        )
    )
    val params = HttpParams()
    params.put("name", name)
    params.put("birthday", birthday)
    params.put("yunShiDateTime", yunShiDateTime)
    params.put("gender", gender)
    params.put("address", residePlace)
    params.put("home_place", birthPlace)
    // If serialization throws, optional_list is sent as null instead of failing the load.
    val optionalListJson: String? = try {
        GsonHelper.toJson(optionalList)
    } catch (e: Throwable) {
        null
    }
    params.put("optional_list", optionalListJson)
    params.put("encryption", "no")
    // The response type is passed to the converter below as a TypeToken type, because the generic
    // BaseData argument is erased at runtime.
    val request = MMCHttp.get<BaseData<SingleConstellationData>>(
        ApiRepository.API_BASE_URL + "/algorithm/zhanxing/ocs/single/pan"
    )
    return suspendCancellableCoroutine { continuation ->
        request.params(params)
        request.headers(headers)
        val type = object : TypeHolder<BaseData<SingleConstellationData>>() {}.type
        request.converter(GsonResponseConverter<BaseData<SingleConstellationData>>(type))
        val call = request.adapt()
        // Cancelling the coroutine, for example when loadData's job is cancelled, also cancels the
        // underlying HTTP call.
        continuation.invokeOnCancellation { call.cancel() }
        val response = call.execute()
        // Resumes only while the continuation is still active, so a call cancelled during execute
        // does not deliver a result.
        if (!continuation.isCompleted && continuation.isActive) {
            // A successful response resumes with its parsed body.
            if (response.isSuccessful) {
                continuation.resume(response.body())
            } else if (response.rawResponse?.body != null) {
                // When the failed response has a raw body, its code and message become an
                // HttpServerException, with an empty message if none is given.
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                continuation.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
            } else {
                // Without an error body, the response's own exception is thrown, or UnknownError
                // if it has none.
                continuation.resumeWithException(response.exception ?: UnknownError())
            }
        }
    }
}

/**
 * Requests the daily fortune data. It follows the same signed-GET and response pattern as
 * loadConstellationPanSuspend, but with its own path and parameters.
 */
private suspend fun loadConstellationDailySuspend(buddyData: BuddyData): BaseData<ConstellationPanData> {
    val birthday = buddyData.getBirthday()
        ?.let { i_2.J(it, "yyyyMMddHHmm") }
        ?.let { i_2.w("yyyyMMddHHmmss", it) }
    val birthPlace = buddyData.attributes?.profile?.birthPlace
    val headers = HttpHeaders()
    headers.put(ApiRepository.commonHeaders())
    headers.put(
        PayHttpApi.signHeaders(
            ApiRepository.API_HOST,
            HttpMethod.GET.toString(),
            "/algorithm/zhanxing/zhunxingzuo/pan"
        )
    )
    val params = HttpParams()
    params.put("birthday", birthday)
    params.put("home_place", birthPlace)
    // Unlike the chart request, optional_list here is the plain string "12", not a JSON list.
    params.put("optional_list", "12")
    // These three parameters are put with explicit null values, cast to String so the String
    // overload of put is called.
    params.put("yunshi_time", null as String?)
    params.put("encryption", "no")
    params.put("constellation", null as String?)
    params.put("itsConstellation", null as String?)
    val request = MMCHttp.get<BaseData<ConstellationPanData>>(
        ApiRepository.API_BASE_URL + "/algorithm/zhanxing/zhunxingzuo/pan"
    )
    return suspendCancellableCoroutine { continuation ->
        request.params(params)
        request.headers(headers)
        val type = object : TypeHolder<BaseData<ConstellationPanData>>() {}.type
        request.converter(GsonResponseConverter<BaseData<ConstellationPanData>>(type))
        val call = request.adapt()
        continuation.invokeOnCancellation { call.cancel() }
        val response = call.execute()
        if (!continuation.isCompleted && continuation.isActive) {
            if (response.isSuccessful) {
                continuation.resume(response.body())
            } else if (response.rawResponse?.body != null) {
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                continuation.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
            } else {
                continuation.resumeWithException(response.exception ?: UnknownError())
            }
        }
    }
}

/**
 * Fetches the home resource lists. Unlike the other two loaders, it adds no common or signed
 * headers.
 */
private suspend fun loadResourceSuspend(): BaseData<HomeTabResourceData> {
    val params = HttpParams()
    // module and type choose which resource set the endpoint returns.
    params.put("module", "qsjy_index")
    params.put("type", "relation")
    val request = MMCHttp.get<BaseData<HomeTabResourceData>>(
        ApiRepository.API_BASE_URL + "/live/common/resource"
    )
    return suspendCancellableCoroutine { continuation ->
        request.params(params)
        val type = object : TypeHolder<BaseData<HomeTabResourceData>>() {}.type
        request.converter(GsonResponseConverter<BaseData<HomeTabResourceData>>(type))
        val call = request.adapt()
        continuation.invokeOnCancellation { call.cancel() }
        val response = call.execute()
        if (!continuation.isCompleted && continuation.isActive) {
            if (response.isSuccessful) {
                continuation.resume(response.body())
            } else if (response.rawResponse?.body != null) {
                val errorInfo = HttpErrorUtil.getErrorInfo(response)
                continuation.resumeWithException(HttpServerException(errorInfo.code, errorInfo.msg ?: ""))
            } else {
                continuation.resumeWithException(response.exception ?: UnknownError())
            }
        }
    }
}

// A resource without child entries is used as a single entry itself
private fun CommonResourceData?.toResourceItems(defaultData:List<HomeFeatureItem>): List<HomeFeatureItem> {
    // A null resource gives an empty source, so the defaults are returned.
    val source = if (this == null) {
        emptyList()
    } else {
        list.orEmpty().let {
            it.ifEmpty {
                listOf(this)
            }
        }
    }
    // Uses the same image rule as the banners: icon, else detailImg, and entries without either
    // are dropped.
    val resultData = source.mapNotNull { item->
        val image = item.icon.orEmpty().ifBlank { item.detailImg.orEmpty() }

        if (image.isBlank()) null else HomeFeatureItem(
            title = item.title.orEmpty(),
            imageUrl = image,
            action = item.action.orEmpty()
        )
    }
    // For example, a resource with two children that both lack images gives an empty result, so
    // defaultData is returned.
    return resultData.ifEmpty {
        defaultData
    }
}

private fun parseScore(value: String?, defaultValue: Int): Int {
    // For example, "87.6" gives 87 because the decimal part is cut off, "150" gives 100, and null
    // or "abc" give defaultValue. The default is clamped to 0 to 100 as well.
    return (value?.toFloatOrNull()?.toInt() ?: defaultValue).coerceIn(0, 100)
}
