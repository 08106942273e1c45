/*
 * Bundles several one-argument callbacks into one class, choosing the behaviour by tag a and
 * casting the captured b, c and d to the types each branch needs. The branches handle a text field
 * value change, a pointer change offered to a selectable, filling a lazy list with buddy sections,
 * agreement link clicks, and two RecyclerView item clicks. Every call returns Unit.
 */
package androidx.compose.foundation.text

import android.view.View
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.j1_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import binder.ClickableItemBinder
import buddy.BuddyTabData
import com.sj.heartlandx.bean.MeditateMode
import com.sj.heartlandx.service.bean.BuddyDataWrapper
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.ui.compose.page.BuddyListItemContent
import com.sj.heartlandx.ui.compose.page.IndexedListAccessor
import com.sj.heartlandx.ui.dialog.MeditateModePickerDialog
import com.sj.heartlandx.ui.dialog.ServiceAgreementDialog
import databinding.MeditateModeItemBinding
import kotlin.jvm.internal.Ref
import app.tabs2.BindingViewHolder

/** 由 a 区分的多种单参数回调，b、c、d 为各自捕获的值 */
class l_2(
    val a: Int,
    val b: Any?,
    val c: Any?,
    val d: Any?
) : (Any?) -> Any? {

    /**
     * Sets tag 2 for the buddy list branch; the list goes to c and the first function to b, unlike
     * the parameter order.
     */
    constructor(c: List<*>, b: Function1<*, *>, d: Function1<*, *>) : this(2, b, c, d)

    override fun invoke(p1: Any?): Any? {
        when (this.a) {
            0 -> {
                val onValueChange = this.b as (String) -> Unit
                val textValueState = this.c as j1_2<androidx.compose.ui.text.input.z_2>
                val lastText = this.d as j1_2<String>

                val textFieldValue = p1 as androidx.compose.ui.text.input.z_2
                // The new value is stored before the comparison, so the state always holds the
                // latest value even when only non-text parts changed and the callback is skipped.
                textValueState.value = textFieldValue

                // 检查文本内容是否真的发生了变化
                val textUnchanged = lastText.value == textFieldValue.a.b
                val annotatedText = textFieldValue.a
                // lastText is updated on every call; e.g. if it holds "ab" and the new value's
                // text is also "ab", the state updates but onValueChange is not called.
                lastText.value = annotatedText.b

                // 只有当文本真正变化时才触发回调
                if (!textUnchanged) {
                    onValueChange(annotatedText.b)
                }
            }
            1 -> {
                val selectable = this.b as androidx.compose.foundation.text.selection.n_2
                val adjustment = this.c as androidx.compose.foundation.text.selection.d0_2
                val consumed = this.d as Ref.BooleanRef

                val change = p1 as androidx.compose.ui.input.pointer.p_2
                // When the selectable accepts the change with this adjustment, change.a() is
                // called and the shared flag is set so the caller sees that a selectable handled
                // it.
                if (selectable.d(change.c, adjustment)) {
                    change.a()
                    consumed.element = true
                }
            }
            2 -> {
                val sections = this.c as List<BuddyTabData>
                val onNavigate = this.b as Function1<*, *>
                val onItemAction = this.d as Function1<*, *>

                val listScope = p1 as androidx.compose.foundation.lazy.b0_2

                for (tabData in sections) {
                    // Buddy section header
                    val key = tabData.key
                    val header = androidx.compose.foundation.lazy.j_2(1, tabData)
                    listScope.b(key, ComposableLambdaImpl(header, 1870150703, true))

                    // Buddy items
                    val buddies: List<BuddyDataWrapper> = tabData.buddyList
                    val keySelector = androidx.compose.animation.core.x1_2(27)
                    val count = buddies.size
                    val itemKey = w1_2(keySelector, 1, buddies)
                    val contentType = IndexedListAccessor(0, buddies)
                    val itemContent = BuddyListItemContent(buddies, onNavigate, onItemAction)
                    // Registers all buddies of the section in one call: keys from w1_2 over the
                    // list, content types from IndexedListAccessor, rows from BuddyListItemContent
                    // with both callbacks.
                    listScope.a(count, itemKey, contentType, ComposableLambdaImpl(itemContent, 802480018, true))
                }
            }
            3 -> {
                val privacyText = this.b as String
                val dialog: Fragment = this.c as ServiceAgreementDialog
                val userText = this.d as String
                val resp = p1 as String
                // If the clicked text matches neither string, nothing happens; if both strings are
                // equal, only the privacy page opens.
                when (resp) {
                    privacyText -> {
                        NavigationHelper.navigate(dialog.context, "agreement_privacy", null)
                    }
                    userText -> {
                        NavigationHelper.navigate(dialog.context, "agreement_user", null)
                    }
                }
            }
            4 -> {
                val binding = this.b as MeditateModeItemBinding
                val modeAdapter = this.c as MeditateModePickerDialog.ModeAdapter
                val item = this.d as MeditateMode
                p1 as View
                // 已经被选中时不做处理
                if (binding.selected != true) {
                    // The old index is found before onItemClick changes the selection, so it
                    // points at the previously selected mode; e.g. with index 2 selected and index
                    // 4 clicked it yields 2.
                    val oldSelectedIndex = modeAdapter.adapter.items.indexOfFirst { data ->
                        data is MeditateMode && modeAdapter.isSelected(data)
                    }
                    modeAdapter.onItemClick(item)
                    binding.setSelected(true)

                    // 刷新旧的选择项
                    modeAdapter.adapter.notifyItemChanged(oldSelectedIndex)
                }
            }
            else -> {
                val itemBinder = this.b as ClickableItemBinder
                val holder: RecyclerView.ViewHolder = this.c as BindingViewHolder
                val item = this.d as ClickableItemBinder.Item
                p1 as View

                // The position is read from the holder at click time, so it reflects the item's
                // current place in the adapter.
                itemBinder.callback.invoke(holder.bindingAdapterPosition, item)
            }
        }
        return Unit
    }
}
