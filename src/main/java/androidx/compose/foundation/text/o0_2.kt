/*
 * Runs one of four cleanup actions chosen by a on the object b, cast to the type that action
 * needs.
 */
package androidx.compose.foundation.text

import android.view.ActionMode
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

/** 按 a 的取值执行对应的清理操作 */
class o0_2(val a: Int, val b: Any?) : androidx.compose.runtime.c0_2 {
    override fun a() {
        when (a) {
            0 -> {
                (b as TextFieldSelectionManager).w()
            }
            1 -> {
                // Case 1 releases handle h if present, calls observer.a(), finishes any open
                // ActionMode and then clears h.
                val menuState = b as androidx.compose.foundation.text.contextmenu.internal.g_2
                val observer = menuState.e
                val handle = observer.h
                handle?.a()
                observer.a()
                val actionMode: ActionMode? = menuState.h
                actionMode?.finish()
                menuState.h = null
            }
            2 -> {
                val provider = b as androidx.compose.foundation.text.contextmenu.provider.b_2
                // Case 2 closes the session held in provider.c, if one is set.
                val session = (provider.c as androidx.compose.runtime.s2_2<*>).value
                        as androidx.compose.foundation.text.contextmenu.provider.b_2.a_2?
                session?.close()
            }
            else -> {
                val selectionManager = b as SelectionManager
                // The default case calls j() and then sets the state j to false.
                selectionManager.j()
                (selectionManager.j as androidx.compose.runtime.s2_2<Boolean>).value = false
            }
        }
    }
}
