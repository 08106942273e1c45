package com.sj.heartlandx.ui.dialog

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.node.f_2
import androidx.compose.ui.node.m_2
import androidx.compose.ui.text.b_2
import app.startup.MainApplication
import com.velviria.feature.core.FeatureCore
import com.sj.heartlandx.service.manage.ServicePayManage
import com.sj.heartlandx.service.manage.ServiceRecordManager
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder
import com.sj.heartlandx.ui.binder.CalendarMonthBinder
import com.sj.heartlandx.ui.binder.CalendarTodayAstrologyBinder
import com.sj.heartlandx.ui.fragment.CommemorateFragment
import com.sj.heartlandx.ui.fragment.MineFragment
import com.sj.heartlandx.ui.fragment.ServiceWebFragment
import com.sj.heartlandx.ui.vm.MineVm
import descriptors.IndexedEntryFormatter
import app.nav.state.IndexedLabelProvider
import compose.saveable.SaveableStateHolder
import kotlinx.coroutines.sync.Mutex
import login.session.LoginSession
import state.LoginState
import text.SelectableTextNode
import text.TextLayoutCache
import text.TextLayoutModifierNode

/**
 * One-argument callback whose behaviour is selected by [type] and applied to [target].
 */
class DialogCallback(val type: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * This constructor always selects type 6, so invoke acts on lock.
     */
    constructor(lock: Mutex, owner: Any?) : this(6, lock)

    /**
     * target, and p where a case reads it, are cast to the type that case expects, so a mismatched
     * pair throws ClassCastException. Types 5, 10 and 11 return a Boolean, 12 and the fallback
     * return a label string, and the rest return Unit.
     */
    override fun invoke(p: Any?): Any? {
        return when (type) {
            0 -> {
                val dialog = target as ConfirmDialog
                val bundle = Bundle()
                bundle.putBoolean("extra_data", true)
                dialog.dismissWithResult(bundle)
                Unit
            }
            1 -> {
                val fragment = target as CommemorateFragment
                // Only states 1 and 2 flag the fragment for refresh. Any other value leaves it
                // unchanged.
                val state = p as Int
                if (state == 1 || state == 2) {
                    fragment.refreshPending = true
                }
                Unit
            }
            2 -> {
                val fragment = target as MineFragment
                val vmModels = fragment.viewModel.value as MineVm
                val stateFlow = vmModels.loginState
                val mLoginModel = stateFlow.value as LoginState
                val userInfo = LoginSession.getInstance().userInfo
                val mMineServiceStatus = mLoginModel.serviceStatus
                // Rebuilds the state with the session's current user while keeping the existing
                // service status, then publishes it.
                val loginState = LoginState(userInfo, mMineServiceStatus)
                stateFlow.value = loginState
                Unit
            }
            3 -> {
                val fragment = target as ServiceWebFragment
                fragment.webView?.reload()
                Unit
            }
            4 -> {
                val application = target as MainApplication
                val type = p as Int
                // Only 1 and 2 have any effect. 1 broadcasts a VIP change with login true and 2
                // with login false. Other values do nothing.
                if (type == 1) {
                    val intent = Intent().apply {
                        putExtra("FEATURE_EXTRA_IS_LOGIN", true)
                    }

                    FeatureCore.sendBroadcast("FEATURE_ACTION_VIP_CHANGE", intent)
                } else if (type == 2) {
                    val intent = Intent().apply {
                        putExtra("FEATURE_EXTRA_IS_LOGIN", false)
                    }
                    FeatureCore.sendBroadcast("FEATURE_ACTION_VIP_CHANGE", intent)
                }
                // After either login change, user info is synced, both picked records are reset to
                // their defaults and the pay user is updated. Both ids are null when the session
                // has no user.
                if (type == 1 || type == 2) {
                    application.syncUserInfo()

                    ServiceRecordManager.savePickedSingle(ServiceRecordManager.defaultBuddy)
                    ServiceRecordManager.savePickedMarriage(ServiceRecordManager.defaultRecord)

                    ServicePayManage.updateUser(
                        LoginSession.getInstance().userInfo?.getUserId(),
                        LoginSession.getInstance().userInfo?.getUserCenterId()
                    )
                }
                Unit
            }
            5 -> {
                val state = target as SaveableStateHolder
                val registry = state.registry
                // Without a registry, every value counts as savable.
                registry?.canBeSaved(p) ?: true
            }
            6 -> {
                val lock = target as Mutex
                lock.unlock(null)
                Unit
            }
            7 -> {
                val binder = target as CalendarCountdownBinder
                binder.animationSpec.invoke()
                Unit
            }
            8 -> {
                val binder = target as CalendarMonthBinder
                binder.fragment.invoke()
                Unit
            }
            9 -> {
                val binder = target as CalendarTodayAstrologyBinder
                binder.fragment.invoke()
                Unit
            }
            10 -> {
                val node = target as TextLayoutModifierNode
                val text = p as b_2
                val oldValue = node.textSubstitution
                // An existing substitution is only rewritten when the text differs, so the same
                // text leaves the cached layout untouched.
                if (oldValue != null) {
                    if (text != oldValue.substitution) {
                        oldValue.substitution = text
                        val style = node.style
                        val fontFamilyResolver = node.fontFamilyResolver
                        val overflow = node.overflow
                        val softWrap = node.softWrap
                        val maxLines = node.maxLines
                        val minLines = node.minLines
                        val autoSize = node.autoSize
                        val textLayout = oldValue.layoutCache
                        // Every cached measurement is cleared so the next layout is rebuilt from
                        // the new text and the node's current settings.
                        if (textLayout != null) {
                            textLayout.text = text
                            textLayout.updateStyle(style)
                            textLayout.fontFamilyResolver = fontFamilyResolver
                            textLayout.overflow = overflow
                            textLayout.softWrap = softWrap
                            textLayout.maxLines = maxLines
                            textLayout.minLines = minLines
                            textLayout.placeholders = emptyList()
                            textLayout.autoSize = autoSize
                            // Shifts earlier entries two bits left and records 2 in the low bits.
                            // For example, 1 (0b01) becomes 6 (0b0110). Bits shifted past 64 are
                            // dropped.
                            textLayout.invalidationHistory = (textLayout.invalidationHistory shl 2) or 2L
                            textLayout.paragraphIntrinsics = null
                            textLayout.cachedLayout = null
                            textLayout.cachedIntrinsicHeight = -1
                            textLayout.cachedIntrinsicWidth = -1
                            textLayout.lastConstraints = null
                        }
                    }
                } else {
                    // On the first substitution, the node's original text is kept alongside the
                    // new one, which gets its own layout cache at the node's current density.
                    val newOldValue = TextLayoutModifierNode.a_2(node.text, text)
                    val newTextLayout = TextLayoutCache(text, node.style, node.fontFamilyResolver, node.overflow, node.softWrap, node.maxLines, node.minLines, emptyList(), node.autoSize)
                    newTextLayout.updateDensity(node.requireLayoutCache().density)
                    newOldValue.layoutCache = newTextLayout
                    node.textSubstitution = newOldValue
                }
                f_2.f(node).U()
                f_2.f(node).T()
                m_2.a(node)
                true
            }
            11 -> {
                val node = target as SelectableTextNode
                val showing = p as Boolean
                // Returns false when there is no semantics configuration, and nothing is
                // invalidated then.
                val semanticsConfiguration = node.semanticsConfiguration ?: return false
                semanticsConfiguration.showingSubstitution = showing
                f_2.f(node).U()
                f_2.f(node).T()
                m_2.a(node)
                true
            }
            12 -> {
                val provider = target as IndexedEntryFormatter
                // An index outside elementNames throws IndexOutOfBoundsException.
                val index = p as Int
                "${provider.elementNames[index]}: ${provider.elementDescriptors[index].serialName()}"
            }
            else -> {
                // Any type other than 0 to 12 lands here.
                val provider = target as IndexedLabelProvider
                val index = p as Int
                "${provider.elementNames[index]}: ${provider.elementDescriptor(index).serialName()}"
            }
        }
    }
}
