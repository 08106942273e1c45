package androidx.compose.foundation

import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.core.os.BundleCompat

import com.velviria.app.core.dialog.BaseCoreDialog
import com.sj.heartlandx.bean.RelationData
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda

/**
 * Several single-argument lambda bodies merged into one class: [a] selects the body,
 * [b] is the value the selected body works on.
 */
class l0_2(
  @JvmField val a: Int,
  @JvmField val b: Any?,
) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // Each branch casts b and p1 to the types it expects, so pairing an a with the wrong b throws
    // ClassCastException.
    when (a) {
      20 -> {
        val dialog = b as BaseCoreDialog
        val data = p1 as RelationData
        val bundle = Bundle()
        bundle.putParcelable("extra_picked_data", data)
        dialog.dismissWithResult(bundle)
        return Unit
      }
      25 -> {
        val onPicked = b as ModeSwitchLambda
        val result = p1 as ActivityResult
        // -1 is Activity.RESULT_OK. Any other result, a missing bundle or missing data means the
        // callback is not invoked.
        if (result.resultCode != -1) {
          return Unit
        }
        val intent = result.data
        val bundle = intent?.getBundleExtra("extra_result")
        if (bundle != null) {
          val data = BundleCompat.getParcelable(bundle, "extra_data", BuddyData::class.java)
          if (data != null) {
            onPicked.invoke(data)
          }
        }
        return Unit
      }
      else -> {
        // The other kinds are Compose/kotlinx library code that R8 merged into this class, and app
        // bodies no code builds any more (their screens now do the work themselves); they stand in
        // l0_2LibraryCases.kt (left out of the build).
        return Unit
      }
    }
  }
}
