/*
 * Binds a commemoration item to a title view and colours each occurrence of the item's mark text
 * inside its full text. setItem stores the item, raises dirty bit 1 and asks for a rebind, while
 * invalidateAll replaces the flags with bit 2. executeBindings takes and clears the flags under
 * the lock. When either bit is set, it reads the item's data, sets the title and, if a non-empty
 * highlight is present, rebuilds the title as spanned text. A null item or null data leaves both
 * strings null.
 */
package ui.binding

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder

class CommemorateDetailBinding constructor(bindingComponent: DataBindingComponent?, view: View, rootLayout: ConstraintLayout, titleView: AppCompatTextView) : CalendarCountdownEventBinding(bindingComponent, view, rootLayout, titleView) {
    /**
     * Dirty bits: 1 means the item changed and 2 means a full rebind was requested; zero means
     * nothing is pending.
     */
    var mDirtyFlags = 0L

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : this(bindingComponent, view, bindings[0] as ConstraintLayout, bindings[1] as AppCompatTextView) {
        // The -1 value is overwritten with bit 2 by invalidateAll at the end of this constructor.
        mDirtyFlags = -1L
        rootLayout.tag = null
        titleView.tag = null
        // The root is a named field here, so the binding is attached to it under the
        // dataBinding id.
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(fieldIndex: Int, obj: Any?, i: Int): Boolean {
        return false
    }

    override fun setItem(item: CommemorateDetailBinder.Item?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        var flag: Long
        var title: String? = null
        var highlightText: String? = null
        var color = 0
        synchronized(this) {
            flag = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val item = this.mItem
        // Mask 3 covers both bits, so either a new item or invalidateAll triggers the work below.
        val dynamicItem = flag and 3
        if (dynamicItem != 0L) {
            val data = item?.data
            if (data != null) {
                highlightText = data.superFinalMarkText
                title = data.superFinalAllText
            }
        }
        if (dynamicItem != 0L) {
            color = ViewDataBinding.getColorFromResource(titleView, R.color.service_color_eb4049)
            titleView.setText(title ?: "")
            if (highlightText == null || highlightText.isEmpty()) {
                titleView.setText(title)
            } else {
                var startIndex = 0
                titleView.setText(title)
                val titleText = titleView.text
                if (titleText.isNotEmpty() && highlightText.isNotEmpty()) {
                    // Colour every occurrence of the highlight text inside the title.
                    val builder = SpannableStringBuilder(titleView.text)
                    // Each search resumes after the previous match, so matches never overlap:
                    // title "aXbXc" with highlight "X" gets spans over 1..2 and 3..4, and "XXX"
                    // with "XX" gets only 0..2.
                    var endIndex = titleView.text.indexOf(highlightText, startIndex)
                    while (endIndex != -1) {
                        startIndex = endIndex + highlightText.length
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text
                        // inserted at either edge of a match.
                        builder.setSpan(ForegroundColorSpan(color), endIndex, startIndex, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        endIndex = titleView.text.indexOf(highlightText, startIndex)
                    }
                    titleView.setText(builder)
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.viewDot, 2)
        }
    }
}
