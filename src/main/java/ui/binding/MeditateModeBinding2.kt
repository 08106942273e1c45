/*
 * Binds a MeditateMode and a selected flag to a single text view that is itself the layout root.
 * setSelected and setMode store their value, raise bits 1 and 2 and request a rebind, while
 * invalidateAll replaces the flags with bit 4. executeBindings clears the flags under the lock and
 * updates only what the raised bits cover.
 */
package ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.sj.heartlandx.bean.MeditateMode

class MeditateModeBinding2 private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : MeditateModeBinding(bindingComponent,0, view) {
    val modeText: AppCompatTextView

    /**
     * Bits: 1 selected, 2 mode, 4 full rebind.
     */
    var mDirtyFlags: Long

    init {
        mDirtyFlags = -1
        modeText = bindings[0] as AppCompatTextView
        this.modeText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    /**
     * One slot and no id table: the root view itself is the text view stored in slot 0.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)
    )

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    override fun setMode(mode: MeditateMode?) {
        this.mMode = mode
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(4)
        requestRebind()
    }
    override fun setSelected(selected: Boolean?) {
        this.mSelected = selected
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(17)
        requestRebind()
    }

    override fun executeBindings() {
        var flag: Long
        var text: String? = null
        var isSelected = false
        synchronized(this) {
            flag = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val selected = this.mSelected
        val meditateMode = this.mMode
        // Mask 5 is selected or full rebind; a null selected unboxes to false, which clears the
        // view's selected state.
        val dynamicSelected = flag and 5
        if (dynamicSelected != 0L) {
            isSelected = ViewDataBinding.safeUnbox(selected)
        }
        val dynamicText = flag and 6
        // Mask 6 is mode or full rebind; a null mode leaves text null, so the view's text is
        // cleared.
        if (dynamicText != 0L && meditateMode != null) {
            text = meditateMode.formatText
        }
        if (dynamicSelected != 0L) {
            this.modeText.isSelected = isSelected
        }
        if (dynamicText != 0L) {
            TextViewBindingAdapter.setText(this.modeText, text)
        }
    }
}
