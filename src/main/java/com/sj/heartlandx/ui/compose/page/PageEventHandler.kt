package com.sj.heartlandx.ui.compose.page

import android.content.Intent

import androidx.compose.runtime.j1_2
import androidx.compose.runtime.s2_2

import com.sj.heartlandx.ui.vm.BuddiesVm
import com.sj.heartlandx.ui.vm.NewbieFillVm
import com.sj.heartlandx.ui.vm.SettingsViewModel

import app.home.LoginState
import app.home.SettingsDebuggerState

class PageEventHandler(val mode: Int, val target: Any?) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> return `BuddiesPageKt$BuddiesPageScreen$3$1$1`.refreshFromIntent(target as BuddiesVm, p1 as Intent)
            1 -> {
                (target as j1_2<Int>).setValue(((p1 as e1.l_2).a and 4294967295L).toInt())
                return Unit
            }
            2 -> {
                // Any mode above 2 falls into the settings branch. Each branch casts target and p1
                // and throws on a mismatch.
                val b = target as NewbieFillVm
                val name = p1 as String
                val k1 = b.state3
                // The user name lives in a snapshot state inside the current login state
                if (((k1.getValue() as LoginState).userName as s2_2<*>).getValue() as String? != name) {
                    val value = k1.getValue() as LoginState
                    (value.userName as s2_2<Any?>).setValue(name)
                }
                return Unit
            }
            else -> {
                val b = target as SettingsViewModel
                val name = p1 as String
                val l = b.debugState
                // The debug state is replaced by a copy that changes only debugPriceEnable. Every
                // other field keeps its current value.
                l.j(null, (l.getValue() as SettingsDebuggerState).copy(debugPriceEnable = name))
                return Unit
            }
        }
    }

}
