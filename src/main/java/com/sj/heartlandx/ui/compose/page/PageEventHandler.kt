/*
 * Routes one-argument UI events to a target given at construction, and the mode decides how target
 * and argument are cast and used. An Intent refreshes a BuddiesVm, and a measured size stores its
 * height into an Int state. A name updates the nick name in NewbieFillVm's state, and a Boolean
 * sets the debug price flag in SettingsViewModel's debugger state.
 */
package com.sj.heartlandx.ui.compose.page

import android.content.Intent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

import com.sj.heartlandx.ui.vm.BuddiesVm
import com.sj.heartlandx.ui.vm.NewbieFillVm
import com.sj.heartlandx.ui.vm.SettingsViewModel

import app.home.SettingsDebuggerState

class PageEventHandler(val mode: Int, val target: Any?) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> return refreshFromIntent(target as BuddiesVm, p1 as Intent)
            1 -> {
                (target as MutableState<Int>).value = (p1 as IntSize).height
                return Unit
            }
            2 -> {
                val b = target as NewbieFillVm
                val name = p1 as String
                val k1 = b.stateFlow
                // The user name lives in a snapshot state inside the current ui state
                if (k1.value.nickName.value != name) {
                    val value = k1.value
                    value.nickName.value = name
                }
                return Unit
            }
            else -> {
                val b = target as SettingsViewModel
                val name = p1 as Boolean
                val l = b.debugState
                // copy keeps the other debugger settings, and the whole state value is replaced
                // with the new object.
                l.value = (l.value as SettingsDebuggerState).copy(debugPriceEnable = name)
                return Unit
            }
        }
    }

}
