/*
 * A single click listener whose integer kind selects both the action and how target is cast. It
 * can restart a FastListView load, finish the activity behind an AppThemeBar, confirm a
 * SiZhuDatePickerView, or pass a TextView's text to a String callback. Otherwise it passes the
 * clicked view to a View callback, which is what the secondary constructor sets up.
 */
package app.view

import android.view.View
import android.widget.TextView
import com.velviria.app.binding.ui.widget.AppThemeBar
import com.velviria.app.core.expansion.getActivity
import oms.mmc.fastlist.view.FastListView
import oms.mmc.widget.SiZhuDatePickerView

class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A kind that does not match its target type fails with ClassCastException only on click;
        // kinds outside 0 to 3 all reach the View callback.
        when (kind) {
            KIND_MAIN -> {
                val list = target as FastListView
                val statusView = list.vStatusView
                if (statusView != null) {
                    statusView.applyStatus(0, list.config?.loadingStatusRes ?: 0)
                }
                list.startLoad()
            }

            KIND_TITLE_BACK -> (target as AppThemeBar).getActivity()?.finish()
            KIND_DATE_PICKER -> (target as SiZhuDatePickerView).confirmSelectedGanZhiInfoAndGetTimeList()
            // The clicked view must be a TextView or null; null view or text yields an empty
            // string.
            KIND_SELECT_ITEM -> (target as (String) -> Unit).invoke((v as TextView?)?.text?.toString() ?: "")
            else -> (target as (View?) -> Unit).invoke(v)
        }
    }

    constructor(lambda: (View?) -> Unit) : this(KIND_INVOKE, lambda)

    companion object {
        private const val KIND_MAIN = 0
        private const val KIND_TITLE_BACK = 1
        private const val KIND_DATE_PICKER = 2
        private const val KIND_SELECT_ITEM = 3
        private const val KIND_INVOKE = 4
    }
}
