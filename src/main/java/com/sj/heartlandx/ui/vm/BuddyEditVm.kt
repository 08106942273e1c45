/*
 * Backs the screen that adds or edits one buddy record and deletes it. Form text lives in the
 * mutable fields of state2's ProfileEditState and is exposed as stateFlow. The date and place
 * pickers write both a typed pick (solarLunarDate, pickedBirthPlace, pickedResidePlace) and the
 * matching display text. Save and delete run their requests on IO inside doUIJob, then post a
 * PageResult through NavigationEvents. buddy, set by setEditBuddyData or buddy(), decides which id
 * delete sends and whether save reports "modify" or "add". The region list is fetched once and
 * kept in provinces for both place pickers.
 */
package com.sj.heartlandx.ui.vm

import app.cache.policy.CacheStrategy
import com.talvavan.pay.http.PayHttpApi
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.request.DeleteRequest
import com.lzy.okgo.utils.HttpErrorUtil
import com.lzy.okgo.utils.MMCHostManage
import com.velviria.app.core.bean.BaseData
import com.velviria.app.core.coroutine.IResult
import com.velviria.app.core.http.exception.HttpServerException
import com.sj.heartlandx.bean.DeletedResponseData
import com.sj.heartlandx.bean.RelationshipsData
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.bean.ProvinceData
import com.sj.heartlandx.service.manage.AppInfo
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.service.repository.ApiRepository
import app.net.gson.GsonResponseConverter
import mmc.http.MMCHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.google.gson.reflect.TypeToken as TypeCapture
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.sj.heartlandx.compose.widget.SolarLunarDatePickerConfig
import com.sj.heartlandx.service.ui.dialog.ComposeBottomDialog
import com.velviria.app.core.dialog.BaseCoreDialog
import com.google.android.material.internal.i_2
import com.velviria.app.compose.vm.ComposeViewModel
import com.velviria.app.core.coroutine.asyncIOResult
import com.velviria.app.core.coroutine.awaitData
import com.velviria.app.core.expansion.showToast
import com.sj.heartlandx.bean.RelationCateData
import com.sj.heartlandx.bean.RelationData
import com.sj.heartlandx.compose.widget.SolarLunarDateResult
import com.sj.heartlandx.service.R
import com.sj.heartlandx.service.bean.CityData
import com.sj.heartlandx.service.manage.LocationPickerLayoutListener
import com.sj.heartlandx.service.manage.PickerDialogStyles
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.ui.compose.page.AppPage
import app.home.ProfileEditState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.internal.b_2
import app.events.NavigationEvents
import app.picker.PickerBuilder
import pickerwidget.PickerDialog
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import com.lzy.okgo.adapter.Call as RequestCall
import com.velviria.app.core.coroutine.awaitDataOrNull
import com.velviria.app.core.coroutine.getOrThrow

/**
 * Bundles a buddy, a region list and a relationships list, each defaulting to null or an empty
 * list.
 */
data class BuddyEditUiState(
    val buddy: BuddyData? = null,
    val regions: List<ProvinceData> = emptyList(),
    val relationshipsList: List<RelationshipsData> = emptyList(),
)

/**
 * One-off screen signals: a finished delete, showing or hiding a loading indicator, or an error
 * with a numeric code and an optional message.
 */
sealed class BuddyEditEvent {
    data object Deleted : BuddyEditEvent()
    data object ShowLoading : BuddyEditEvent()
    data object DismissLoading : BuddyEditEvent()
    data class ErrorMsg(val code: Int, val msg: String?) : BuddyEditEvent()
}

class BuddyEditVm : ComposeViewModel() {


    /**
     * One picked place: province and city objects from the region list, plus the area as a plain
     * string; any part may be null.
     */
    data class PickedPlaceData(
        val pickedProvince: ProvinceData?,
        val pickedCity: CityData?,
        val pickedArea: String?,
    ) {
        /**
         * Joins the non-null names with "-", adding a dash after each of the first two parts only
         * while something has been written. So ("A", "B", "C") gives "A-B-C", (null, "B", "C")
         * gives "B-C", ("A", null, null) gives "A--", and all null gives "".
         */
        fun toDisplayString(): String {
            val stringBuilder = StringBuilder()
            stringBuilder.append(pickedProvince?.name ?: "")
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append("-")
            }
            stringBuilder.append(pickedCity?.name ?: "")
            if (stringBuilder.isNotEmpty()) {
                stringBuilder.append("-")
            }
            stringBuilder.append(pickedArea ?: "")
            return stringBuilder.toString()
        }
    }

    /**
     * The form's editable fields are each mutable values that the screen writes into directly
     * (state2.value.x.value = ...); the object held by state2 itself is never replaced in this
     * class.
     */
    val state2: MutableStateFlow<ProfileEditState> = MutableStateFlow(ProfileEditState())
    val stateFlow: StateFlow<ProfileEditState> = state2.asStateFlow()

    var buddy: BuddyData? = null
    var relationCates: ArrayList<RelationCateData>? = null
    var provinces: List<ProvinceData>? = null
    var pickedBirthPlace: PickedPlaceData? = null
    var pickedResidePlace: PickedPlaceData? = null
    /**
     * Starting point for the birth date picker (1999-06-01 12:00) until setEditBuddyData parses a
     * stored birthday into it; it is also the source of the birthday value sent on save.
     */
    var solarLunarDate: SolarLunarDateResult =
        SolarLunarDateResult(
            solarDate = LocalDate.of(1999, 6, 1),
            solarTime = LocalTime.of(12, 0)
        )

    /** Opens the birth date picker (date and time); BuddyEditCallback keeps the pick. */
    fun onBirthdayClick(view: View) {
        // Seeds the picker with the current solarLunarDate and turns on hour and minute columns,
        // so a pick carries a time as well as a date.
        val config = SolarLunarDatePickerConfig(
            initialDate = solarLunarDate.solarDate, initialTime = solarLunarDate.solarTime, showHour = true, showMinute = true
        )
        // The config reaches the dialog only through its arguments under the "extra_config" key.
        val dialog = ComposeBottomDialog().apply { arguments = Bundle().apply { putSerializable("extra_config", config) } }
        // The dialog's result (owner and bundle) is forwarded to a BuddyEditCallback built with
        // this view model and the value 1.
        BaseCoreDialog.showInViewWithResult(dialog, view) { owner, bundle -> BuddyEditCallback(this, 1).invoke(owner, bundle) }
    }

    fun onBirthPlaceClick(v: View) {
        doUIJob(CoroutineExceptionHandler { _, throwable ->
            createErrorHandler().accept(throwable)
        }) {
            // May show a loading dialog and hit the network on the first call; later calls return
            // the cached list.
            val source = loadOptions()
            // An empty list (request failed or returned nothing) shows a "failed to get region
            // data" toast and opens no picker.
            if (source.isEmpty()) {
                showToast("获取地区数据失败")
                return@doUIJob
            }
            showAreaPicker(
                v,
                source,
                pickedBirthPlace
            ) { provinceIndex, cityIndex, areaIndex ->
                val province = source.getOrNull(provinceIndex)
                val city = province?.city?.getOrNull(cityIndex)
                val area = city?.area?.getOrNull(areaIndex)
                pickedBirthPlace = PickedPlaceData(province, city, area)
                // The birth place text is kept in the state's city field, which is what
                // onSaveClick reads and validates.
                state2.value.city.value = pickedBirthPlace?.toDisplayString() ?: ""
            }
        }
    }

    fun onDeleteClick(entryId: String) {
        // The buddy in use (pickedSingle) is refused before any request is sent.
        if (buddy?.id == ServiceRecordManager.pickedSingle.id) {
            showToast("当前档案正在使用中，暂不支持删除")
            return
        }
        // Exceptions from the request, including the HttpServerException raised by requestDelete,
        // go to createErrorHandler.
        doUIJob(CoroutineExceptionHandler { _, throwable ->
            createErrorHandler().accept(throwable)
        }) {
            // The current Job is passed so the loading dialog is tied to this coroutine.
            showLoadingDialog(currentCoroutineContext()[Job], true)
            val result = asyncIOResult {
                requestDelete(
                    id = buddy?.id ?: ""
                )
            }.awaitData()
            // Only a deleted value of exactly "1" counts as success; any other value hides loading
            // and shows a "delete failed" toast.
            if (result.deleted == "1") {
                hideLoading()
                // The result carries type "delete" and the deleted buddy, and is posted for
                // entryId with RESULT_OK under "extra_data".
                val pageResult = AppPage.BuddyEditPage.PageResult(
                    type = "delete",
                    data = buddy
                )
                val bundle = Bundle()
                bundle.putParcelable("extra_data", pageResult)
                NavigationEvents.postNavigate(entryId, Activity.RESULT_OK, bundle)
            } else {
                hideLoading()
                showToast("删除失败")
            }
        }
    }

    /**
     * Errors thrown by the relation handler go to createErrorHandler, the same as the other click
     * actions.
     */
    fun onRelationClick(view: View) {
        doUIJob(CoroutineExceptionHandler { _, throwable ->
            createErrorHandler().accept(throwable)
        }) {
            // Loads the relation options once, then picks one in ServicePickerDialog into job.
            with(RelationClickHandler(this@BuddyEditVm, view)) { execute() }
        }
    }

    fun onResidePlaceClick(v: View) {
        doUIJob(CoroutineExceptionHandler { _, throwable ->
            createErrorHandler().accept(throwable)
        }) {
            // Same loading and empty-list guard as onBirthPlaceClick, sharing the same cached
            // region list.
            val source = loadOptions()
            if (source.isEmpty()) {
                showToast("获取地区数据失败")
                return@doUIJob
            }
            showAreaPicker(
                v,
                source,
                pickedResidePlace
            ) { provinceIndex, cityIndex, areaIndex ->
                val province = source.getOrNull(provinceIndex)
                val city = province?.city?.getOrNull(cityIndex)
                val area = city?.area?.getOrNull(areaIndex)
                pickedResidePlace = PickedPlaceData(province, city, area)
                // The residence text is kept in the state's bio field, which onSaveClick reads as
                // residePlace.
                state2.value.bio.value = pickedResidePlace?.toDisplayString() ?: ""
            }
        }
    }

    /**
     * Checks the form in a fixed order (nickname, gender, birthday text, birth place, residence);
     * the first empty one shows its toast and stops, so no request is sent.
     */
    fun onSaveClick(entryId: String) {
        val texts = state2.value
        val nickname = texts.nickname.value.trim()
        if (nickname.isEmpty()) {
            showToast("昵称不可为空")
            return
        }
        val gender = texts.gender.value.trim()
        if (gender.isEmpty()) {
            showToast("性别不可为空")
            return
        }
        // The birthday value sent is built from solarLunarDate with the pattern yyyyMMddHHmm,
        // while the check below only requires the birthday display text to be non-empty.
        val birthday = i_2.x(solarLunarDate.getSolarCalendar(), "yyyyMMddHHmm")
        if (texts.birthday.value.trim().isEmpty()) {
            showToast("出生日期不可为空")
            return
        }
        val birthPlace = texts.city.value.trim()
        if (birthPlace.isEmpty()) {
            showToast("出生地不可为空")
            return
        }
        val residePlace = texts.bio.value.trim()
        if (residePlace.isEmpty()) {
            showToast("居住地不可为空")
            return
        }
        doUIJob(CoroutineExceptionHandler { _, throwable ->
            createErrorHandler().accept(throwable)
        }) {
            // Exceptions from saveBuddyRecord are rethrown by getOrThrow and reach
            // createErrorHandler, so navigation happens only after a successful save.
            showLoadingDialog(currentCoroutineContext()[Job], true)
            val result = asyncIOResult {
                // The relation, daylight-saving flag and remarks are read from the state by
                // saveBuddyRecord.
                saveBuddyRecord(
                    nickname = nickname,
                    gender = gender,
                    birthday = birthday,
                    birthPlace = birthPlace,
                    residePlace = residePlace
                ).getOrThrow()
            }.awaitData()
            hideLoading()
            // isEditing is evaluated after the save using the buddy id, so a record that had an id
            // reports "modify" and a new one "add"; the saved record returned by the request is
            // the result data.
            val pageResult = AppPage.BuddyEditPage.PageResult(
                type = if (isEditing()) "modify" else "add",
                data = result
            )
            val bundle = Bundle()
            bundle.putParcelable("extra_data", pageResult)
            NavigationEvents.postNavigate(entryId, Activity.RESULT_OK, bundle)
        }
    }

    /**
     * Prefills the form from buddy when it is non-null, then always loads the relation categories;
     * with a null buddy the form keeps its defaults and the buddy counts as new.
     */
    fun setEditBuddyData(haveSelfLabel: Boolean, buddy: BuddyData?) {
        this.buddy = buddy
        if (buddy != null) {
            if (buddy.getBirthday() != null) {
                // The stored birthday string is passed with the pattern yyyyMMddHHmm; if that
                // gives no calendar, solarLunarDate keeps its previous value.
                val calendar = buddy.getBirthday()?.let { i_2.I(it, "yyyyMMddHHmm") }
                if (calendar != null) {
                    // Calendar months start at 0, hence the +1: a calendar month of 5 becomes June
                    // in LocalDate.
                    solarLunarDate = SolarLunarDateResult(
                        solarDate = LocalDate.of(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH)
                        ),
                        solarTime = LocalTime.of(
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)
                        )
                    )
                }
            }
            val jobValue = buddy.attributes?.profile?.relationshipId ?: ""
            val jobLabel = buddy.attributes?.profile?.relation ?: ""
            // A relation is prefilled only when both its id and its label are non-empty; otherwise
            // job is cleared to null.
            val jobData = if (jobValue.isNotEmpty() && jobLabel.isNotEmpty()) {
                RelationData(
                    id = jobValue,
                    label = jobLabel,
                    showInFrontend = null
                )
            } else {
                null
            }
            state2.value.let {
                // Editing always sets isVip to true.
                it.isVip.value = true
                it.nickname.value = buddy.getName() ?: ""
                // A missing gender defaults to "male".
                it.gender.value = buddy.getGender() ?: "male"
                // The stored birthday text is passed with the pattern yyyyMMddHHmm and, when that
                // gives a date, again with yyyy-MM-dd HH:mm; a null at either step leaves the text
                // empty.
                it.birthday.value = buddy.getBirthday()?.let { birthday ->
                    val date = i_2.J(
                        birthday, "yyyyMMddHHmm"
                    )
                    if (date != null) i_2.w("yyyy-MM-dd HH:mm", date) else ""

                } ?: ""
                // The daylight-saving flag is held in the isPublic field, the relation in job,
                // birth and residence places in city and bio, and remarks in email.
                it.isPublic.value = buddy.attributes?.profile?.isDaylightSaving() ?: false
                it.job.value = jobData
                it.city.value = buddy.attributes?.profile?.birthPlace ?: ""
                it.bio.value = buddy.attributes?.profile?.residePlace ?: ""
                it.email.value = buddy.attributes?.profile?.remarks ?: ""
            }
        }
        // Unlike the click actions, a failed relationship load goes to defaultErrorConsumer.
        doUIJob(CoroutineExceptionHandler { _, throwable ->
            defaultErrorConsumer().accept(throwable)
        }) {
            showLoading()
            val result = asyncIOResult {
                loadRelationships().getOrThrow()
            }.awaitData()
            // A null list from the server becomes an empty category list.
            relationCates = ArrayList<RelationCateData>().also { it.addAll(result.list ?: emptyList()) }
            // Only a new buddy gets a default relation: "朋友" (friend) when haveSelfLabel is true,
            // otherwise "自己" (self); an edited buddy keeps the relation prefilled above.
            if (!isEditing()) {
                state2.value.job.value = if (haveSelfLabel) {
                    findRelationByLabel(relationCates, "朋友")
                } else {
                    findRelationByLabel(relationCates, "自己")
                }
            }
            showRefreshSuccess()
        }
    }

    /**
     * Scans categories in order and returns the first item whose label matches exactly; a null
     * list or no match gives null.
     */
    private fun findRelationByLabel(
        relationCates: ArrayList<RelationCateData>?,
        label: String,
    ): RelationData? {
        relationCates?.forEach {
            val list = it.items
            val result = list?.firstOrNull { i -> i.label == label }
            if (result != null) {
                return result
            }
        }
        return null
    }

    // Loads the region options once and caches them; later calls reuse the cached list.
    private suspend fun CoroutineScope.loadOptions(): List<ProvinceData> {
        // Requests again whenever the cache is null or empty, so a failed or empty load is retried
        // on the next call.
        if (provinces.isNullOrEmpty()) {
            showLoadingDialog(currentCoroutineContext()[Job], true)
            val list = asyncIOResult {
                requestProvinceOptions()
            }.awaitDataOrNull()
            hideLoading()
            // When the request fails, list is null, provinces stays null, and the method returns
            // an empty list.
            provinces = list
        }
        return provinces ?: emptyList()
    }

    // Shows the province/city/area picker with the previously picked place preselected.
    private fun showAreaPicker(
        view: View,
        source: List<ProvinceData>,
        picked: PickedPlaceData?,
        onPicked: (Int, Int, Int) -> Unit,
    ) {
        // Builds three parallel lists for the picker: provinceNames[i] for province i,
        // cityNames[i][j] for its city j, and areaNames[i][j] for that city's area list, which may
        // be null; missing names become "".
        val provinceNames = ArrayList<String>()
        val cityNames = ArrayList<List<String>>()
        val areaNames = ArrayList<List<List<String>?>>()
        for (province in source) {
            provinceNames.add(province.name ?: "")
            cityNames.add(province.city.map { it.name ?: "" })
            areaNames.add(province.city.map { it.area })
        }
        val pickedProvince = picked?.pickedProvince
        val pickedCity = picked?.pickedCity
        val pickedArea = picked?.pickedArea
        // Preselection matches by name. For example, with a picked province found at index 2 and
        // its city named at index 4 of pickedProvince.city, cityIndex is 4 and the area is then
        // looked up in that city's area list. The city and area are looked up in the picked
        // province's own city list, not in source.
        val provinceIndex = source.indexOfFirst { it.name == pickedProvince?.name }
        val cityIndex = if (provinceIndex != -1 && pickedProvince != null) {
            pickedProvince.city?.indexOfFirst { it.name == pickedCity?.name } ?: -1
        } else {
            -1
        }
        val areaIndex = if (cityIndex != -1 && pickedProvince != null) {
            pickedProvince.city?.getOrNull(cityIndex)?.area?.indexOfFirst { it == pickedArea } ?: -1
        } else {
            -1
        }
        val context = view.context
        // Any lookup that found nothing (-1) is clamped to 0, so the picker opens on the first
        // entry of that column.
        val provinceSelection = maxOf(0, provinceIndex)
        val citySelection = maxOf(0, cityIndex)
        val areaSelection = maxOf(0, areaIndex)
        val onDismiss: () -> Unit = {}
        // The layout listener is created before the dialog exists; the shared reference is filled
        // in once build() runs.
        val dialogRef = Ref.ObjectRef<PickerDialog<String>>()
        // The three selected column indices are passed straight to onPicked.
        val builder = PickerBuilder(context) { options1, options2, options3 ->
            onPicked(options1, options2, options3)
        }
        val options = builder.pickerConfig
        options.isDialog = true
        options.contentTextSize = 20
        options.centerTextColor = Color.BLACK
        // Background and divider colors of 0 are fully transparent color ints.
        options.backgroundColor = 0
        options.dividerColor = 0
        options.outerTextColor = b_2.i(R.color.service_color_292c33)
        options.lineSpacingMultiplier = 2.5f
        options.visibleItemCount = 5
        options.selectedOption1 = provinceSelection
        options.selectedOption2 = citySelection
        options.selectedOption3 = areaSelection
        // The custom location layout is inflated by the picker and wired through
        // LocationPickerLayoutListener, which receives the no-op dismiss action.
        options.layoutRes = R.layout.service_picker_location
        options.customListener = LocationPickerLayoutListener(onDismiss, dialogRef)
        // Order matters: the dialog is built, styled, set up, filled with the three lists and only
        // then shown.
        dialogRef.element = builder.build()
        PickerDialogStyles.applyDefaultStyle(dialogRef.element)
        dialogRef.element.setupDialog()
        dialogRef.element.setPicker(provinceNames, cityNames, areaNames)
        dialogRef.element.show()
    }

    /** A buddy with an id is being edited; otherwise a new one is being added. */
    private fun isEditing(): Boolean = !buddy?.id.isNullOrEmpty()


    /**
     * Starts loading the region list early so the place pickers can reuse the cache; the start
     * flag is not read.
     */
    fun init(start: Boolean) {
        doUIJob { loadOptions() }
    }

    /**
     * Sets the buddy without touching the form or loading relations, unlike setEditBuddyData.
     */
    fun buddy(buddy: BuddyData) {
        this.buddy = buddy
    }

    /** The region options request (run on IO); a failed request throws. */
    private suspend fun requestProvinceOptions(): List<ProvinceData> {
        // Runs the blocking request on the IO dispatcher and wraps the outcome in an IResult, so
        // failures surface as exceptions only at getOrThrow below.
        val result: IResult<BaseData<List<ProvinceData>>> = withContext(Dispatchers.IO) {
            try {
                val paramsParam = HttpParams()
                val headersParam = HttpHeaders()
                val request = MMCHttp.get<BaseData<List<ProvinceData>>>(
                    "${ApiRepository.API_BASE_URL}/live/region/list"
                )
                // The request is cached using CacheToday's cache mode and duration.
                val cacheStrategy: CacheStrategy? = CacheStrategy.CacheToday
                val data = suspendCancellableCoroutine<BaseData<List<ProvinceData>>> { continuation ->
                    request.params(paramsParam)
                    request.headers(headersParam)
                    if (cacheStrategy != null) {
                        request.cacheMode(cacheStrategy.cacheMode)
                        request.cacheTime(cacheStrategy.duration)
                    }
                    request.converter(GsonResponseConverter(ProvinceListType().type))
                    val call = request.adapt()
                    // Cancelling the waiting coroutine cancels the HTTP call.
                    continuation.invokeOnCancellation { call.cancel() }
                    // execute() blocks this IO thread until a response arrives.
                    val response = call.execute()
                    // If the coroutine was cancelled or already finished while the call ran, the
                    // response is dropped without resuming.
                    if (continuation.isCompleted || !continuation.isActive) return@suspendCancellableCoroutine
                    if (response.isSuccessful) {
                        continuation.resume(response.data)
                    } else if (response.response?.body != null) {
                        val errorInfo = HttpErrorUtil.getErrorInfo(response)
                        continuation.resumeWithException(
                            HttpServerException(errorInfo.code, errorInfo.msg ?: "")
                        )
                    } else {
                        continuation.resumeWithException(response.error ?: UnknownError())
                    }
                }
                IResult.Success(data)
            } catch (e: Exception) {
                IResult.Error(e)
            }
        }
        // getOrThrow rethrows a wrapped error; a successful response with null data gives an empty
        // list.
        return result.getOrThrow().data.orEmpty()
    }

    /** Deletes the record id (DELETE /order_app/record_v2/{id}, signed); a failed request throws. */
    private suspend fun requestDelete(id: String): DeletedResponseData {
        run {
            val result: IResult<DeletedResponseData> = withContext(Dispatchers.IO) {
                try {
                    // A missing user-center id is sent as an empty user_id.
                    val userCenterId = ServiceLoginManage.currentUserCenterId() ?: ""
                    val buddyId = id
                    // The same path is used both for the request URL and for signing, so the two
                    // must stay identical.
                    val path = "/order_app/record_v2/${buddyId}"
                    val paramsParam = HttpParams().apply {
                        put("device_sn", AppInfo.getUniqueId2())
                        put("user_id", userCenterId)
                    }
                    val headersParam = HttpHeaders().apply {
                        put(ApiRepository.getAuthHeaders())
                        // The signature covers the host, the DELETE method and the path, alongside
                        // the usual auth headers.
                        put(PayHttpApi.signHeaders(ApiRepository.API_HOST, "DELETE", path))
                    }
                    val request = DeleteRequest<DeletedResponseData>(
                        MMCHostManage.getInstance().checkMMCHost("${ApiRepository.API_BASE_URL}$path")
                    )
                    val data = suspendCancellableCoroutine<DeletedResponseData> { continuation ->
                        request.params(paramsParam)
                        request.headers(headersParam)
                        request.converter(GsonResponseConverter(DeletedDataTypeToken().type))
                        val call = request.adapt()
                        // Cancelling the waiting coroutine cancels the DELETE call through
                        // DeleteCallErrorHandler.
                        continuation.invokeOnCancellation(DeleteCallErrorHandler(call))
                        val response = call.execute()
                        // Dropped without resuming if the coroutine was cancelled or completed
                        // while the call blocked.
                        if (continuation.isCompleted || !continuation.isActive) return@suspendCancellableCoroutine
                        if (response.isSuccessful) {
                            continuation.resume(response.data)
                        } else if (response.response?.body != null) {
                            val errorInfo = HttpErrorUtil.getErrorInfo(response)
                            continuation.resumeWithException(
                                HttpServerException(errorInfo.code, errorInfo.msg ?: "")
                            )
                        } else {
                            continuation.resumeWithException(response.error ?: UnknownError())
                        }
                    }
                    IResult.Success(data)
                } catch (e: Exception) {
                    IResult.Error(e)
                }
            }
            // Rethrows a wrapped failure so onDeleteClick's error handler receives it.
            return result.getOrThrow()
        }
    }

    /**
     * Gson type tokens: the subclass captures the generic type so GsonResponseConverter can parse
     * the response into it.
     */
    class RelationshipsTypeToken : TypeCapture<RelationshipsData>()
    class DeletedDataTypeToken : TypeCapture<DeletedResponseData>()

    // Cancels the underlying HTTP call when the waiting coroutine is cancelled
    class RelationCallErrorHandler(private val call: RequestCall<*>) : (Throwable?) -> Unit {
        override fun invoke(t: Throwable?) {
            call.cancel()
        }
    }

    // Cancels the underlying HTTP call when the waiting coroutine is cancelled
    class DeleteCallErrorHandler(private val call: RequestCall<*>) : (Throwable?) -> Unit {
        override fun invoke(t: Throwable?) {
            call.cancel()
        }
    }
}
