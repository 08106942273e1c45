package androidx.compose.animation.core

import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.ui.compose.page.AppPage
import com.sj.heartlandx.ui.vm.BuddiesVm
import com.sj.heartlandx.ui.vm.HomeVm

import app.events.NavigationEvents

/** Runs one of several small actions, selected by [a], against the object held in [b]. */
public class w0_2(@JvmField public val a: Int, @JvmField public val b: Any?) : () -> Any? {

  public override fun invoke(): Any? {
    return when (a) {
      21 -> {
        val buddies = (b as BuddiesVm).buddies
        // The page flag is true only when the list has an entry for which isSelf() is true.
        val self = buddies.firstOrNull { (it as BuddyData).isSelf() } as BuddyData?
        NavigationEvents.postRoute(AppPage.BuddyEditPage(self != null))
        Unit
      }
      22 -> {
        (b as androidx.compose.runtime.MutableState<Any?>).value = null
        Unit
      }
      23 -> {
        (b as HomeVm).loadData(true, true)
        Unit
      }
      else -> {
        // The other kinds are Compose/coil/okhttp library code that R8 merged into this class, and
        // app bodies no code builds any more; they stand in w0_2LibraryCases.kt (left out of the
        // build).
        Unit
      }
    }
  }
}
