/*
 * Binds one calendar line item to an icon view and a text label inside a horizontal layout.
 * setItem stores the item and marks bit 0x1 dirty, and invalidateAll, which init calls, sets bit
 * 0x2. executeBindings takes the flags, clears them, and writes the item's icon resource and text
 * to the views when either bit is set. The flags are guarded by the binding's own lock, so setters
 * and the rebind pass can run on different threads.
 */
package ui.binding

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.databinding.adapters.TextViewBindingAdapter
import com.velviria.app.core.expansion.getDrawableRes
import com.sj.heartlandx.ui.binder.CalendarRealtimeAstrologyLineBinder

class CalendarAstrologyLineBinding internal constructor(
    bindingComponent: DataBindingComponent?, root: View,
    bindings: Array<Any?>
) : CalendarRealtimeAstrologyLineBinding(bindingComponent, 0, root) {
    val iconView: AppCompatImageView
    val labelView: AppCompatTextView
    /**
     * Dirty bits: 0x1 means the item changed and 0x2 means a full refresh. The starting value -1
     * marks everything pending until init replaces it.
     */
    private var mDirtyFlags: Long = -1
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View
    ) : this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds))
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
            // This assigns the value instead of ORing it, so earlier pending bits are dropped. 0x2
            // alone is enough because executeBindings refreshes on any bit in 0x3.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setItem(Item: CalendarRealtimeAstrologyLineBinder.Item?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        // Observers of this binding are notified through property id 20, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun executeBindings() {
        val itemTextVmTextIconClass: String?
        val itemTextVmTextIconInt: Int
        var dirtyFlags: Long
        // The flags are copied and cleared under the lock. A setItem that arrives during this pass
        // sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        val itemDirtyFlags = dirtyFlags and 0x3L
        // With a null item, the icon id falls to 0 and the text to null. Those values are still
        // written below, so the views are reset instead of keeping the previous item.
        if (itemDirtyFlags != 0L && item != null) {
            itemTextVmTextIconInt = item.iconResId
            itemTextVmTextIconClass = item.text
        } else {
            itemTextVmTextIconClass = null
            itemTextVmTextIconInt = 0
        }
        if (itemDirtyFlags != 0L) {
            iconView.setImageDrawable(getDrawableRes(itemTextVmTextIconInt))
            val javaLangStringItemTextVmTextIconOOriginal: Drawable = ColorDrawable(itemTextVmTextIconInt)
            javaLangStringItemTextVmTextIconOOriginal.setBounds(0, 0, javaLangStringItemTextVmTextIconOOriginal.intrinsicWidth, javaLangStringItemTextVmTextIconOOriginal.intrinsicHeight)
            // The start drawable is replaced, the other three are kept
            val compoundDrawablesRelative = labelView.compoundDrawablesRelative
            labelView.setCompoundDrawablesRelative(
                javaLangStringItemTextVmTextIconOOriginal,
                compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3]
            )
            TextViewBindingAdapter.setText(labelView, itemTextVmTextIconClass)
        }
    }

    companion object {
        private val sIncludes: IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }

    init {
        mDirtyFlags = -1
        val mboundView0 = bindings[0] as LinearLayoutCompat
        mboundView0.setTag(null)
        iconView = bindings[1] as AppCompatImageView
        iconView.setTag(null)
        labelView = bindings[2] as AppCompatTextView
        labelView.setTag(null)
        setRootTag(root)
        // This leaves only the full-refresh bit set, so the first executeBindings writes the views
        // even before an item is set.
        invalidateAll()
    }
}
