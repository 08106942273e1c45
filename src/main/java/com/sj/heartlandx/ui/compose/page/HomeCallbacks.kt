/*
 * Routes single-argument UI events from the home and related pages to one handler per type code.
 * Each instance pairs a type constant with a target. invoke casts both the target and the event
 * argument to the types that code expects, then updates view-model state, forwards trimmed text,
 * marks a flag, or opens an item's action link. A mismatched target or argument fails with
 * ClassCastException only when invoke runs, not at construction.
 */
package com.sj.heartlandx.ui.compose.page

import android.content.Intent
import android.view.View
import androidx.compose.runtime.MutableState
import app.home.HomeBannerItem
import com.velviria.app.core.expansion.showToast
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.ui.vm.BuddyEditVm
import com.sj.heartlandx.ui.vm.HomeVm
import com.sj.heartlandx.ui.vm.NewbieFillVm
import com.sj.heartlandx.ui.vm.SettingsViewModel

/**
 * 主页回调类型
 */
internal const val HOME_CALLBACK_RECEIVER_INTENT = 0
/**
 * The values 0 to 6 are the keys matched in invoke; any other type value falls to the branch that
 * runs target as a no-argument function.
 */
internal const val HOME_CALLBACK_GENDER_CHANGE = 1
internal const val HOME_CALLBACK_NAME_CHANGE = 2
internal const val HOME_CALLBACK_LIFECYCLE_REFRESH = 3
internal const val HOME_CALLBACK_VIP_BANNER = 4
internal const val HOME_CALLBACK_BIRTHDAY_CHANGE = 5
internal const val HOME_CALLBACK_DEBUG_PATH_CHANGE = 6

/**
 * 主页回调，按 [type] 分发到对应的处理逻辑
 *
 * @param type 回调类型常量
 * @param target 回调操作的对象（View / Vm / 状态 / 回调）
 */
class HomeCallbacks(
    val type: Int,
    val target: Any?,
) : Function1<Any?, Unit> {

    /**
     * 条目点击跳转
     */
    constructor(vm: HomeVm, view: View) : this(HOME_CALLBACK_VIP_BANNER, view)

    override fun invoke(p1: Any?) {
        when (type) {
            HOME_CALLBACK_RECEIVER_INTENT -> {
                val vm = target as HomeVm
                handleReceiverIntent(vm, p1 as Intent)
            }
            // 性别变更：档案已绑定内容时不允许修改
            HOME_CALLBACK_GENDER_CHANGE -> {
                val vm = target as BuddyEditVm
                val value = p1 as String
                // The check and the write both read the flow's current value; only the nested
                // gender holder changes, and the flow's value object itself is not replaced.
                if (vm.stateFlow.value.isVipUser()) {
                    "当前档案已绑定内容，暂不支持修改".showToast()
                } else {
                    vm.stateFlow.value.gender.value = value
                }
            }
            // 输入最多保留前 10 个字符
            HOME_CALLBACK_NAME_CHANGE -> {
                val onChange = target as Function1<String, Unit>
                // For example "abcdefghijkl" reaches onChange as "abcdefghij", while input of ten
                // characters or fewer passes through unchanged.
                onChange.invoke((p1 as String).take(10))
            }
            // 图片加载成功后标记状态
            HOME_CALLBACK_LIFECYCLE_REFRESH -> {
                // This branch only ever sets the flag to true; nothing here resets it.
                val loaded = target as MutableState<Boolean>
                loaded.value = true
            }
            HOME_CALLBACK_VIP_BANNER -> {
                val view = target as View
                val data = p1 as HomeBannerItem
                NavigationHelper.openUrl(view.context, data.action)
            }
            HOME_CALLBACK_BIRTHDAY_CHANGE -> {
                val vm = target as NewbieFillVm
                vm.stateFlow.value.birthDate.value = p1 as String
            }
            HOME_CALLBACK_DEBUG_PATH_CHANGE -> {
                val vm = target as SettingsViewModel
                // copy keeps every other debug field, and assigning the new object replaces the
                // state value instead of mutating it in place.
                vm.debugState.value = vm.debugState.value.copy(moduleEditContent = p1 as String)
            }
            else -> {
                // The event argument p1 is ignored on this path.
                val action = target as Function0<Unit>
                action.invoke()
            }
        }
    }
}
