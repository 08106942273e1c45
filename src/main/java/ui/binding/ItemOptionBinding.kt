/*
 * Binds one option row: title, subtitle, hint, a divider flag and an optional click listener. Each
 * value comes from a setter that sets one bit and requests a rebind. executeBindings takes the
 * bits and updates only the views tied to changed inputs. No observables are registered, so the
 * row changes only through the setters.
 */
package ui.binding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.adapter.BindingAdapters
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.listener.PositionClickListener

class ItemOptionBinding private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : UserInformationLayoutBinding(bindingComponent, 0, view) {

    /**
     * Starts with every bit set, so H() reports pending work until the first pass has run. invalidateAll()
     * narrows it to the full-rebind bit 0x20.
     */
    var dirtyFlags: Long = -1L

    /**
     * The slots follow the 5-slot mapping, which uses no includes. Slot 0 is the root FrameLayout.
     */
    val flRoot: FrameLayout = bindings[0] as FrameLayout
    val tvTitle: AppCompatTextView = bindings[1] as AppCompatTextView
    val tvHint: AppCompatTextView = bindings[2] as AppCompatTextView
    val ivCheck: AppCompatImageView = bindings[3] as AppCompatImageView
    val viewDivider: View = bindings[4] as View

    init {
        flRoot.tag = null
        tvTitle.tag = null
        tvHint.tag = null
        ivCheck.tag = null
        viewDivider.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null))

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * 0x20 is in every mask used by executeBindings, so the next pass sets every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVisible(visible: Boolean?) {
        this.mVisible = visible
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    override fun setTitle(title: String?) {
        this.mTitle = title
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(22)
        requestRebind()
    }

    override fun setSubtitle(subtitle: String?) {
        this.mSubtitle = subtitle
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(23)
        requestRebind()
    }

    override fun setHint(hint: String?) {
        this.mHint = hint
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    /**
     * Takes the row's click listener, which executeBindings applies to flRoot and also uses to
     * show or hide ivCheck.
     */
    override fun setViewModel(clickListener: PositionClickListener?) {
        this.mViewModel = clickListener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(28)
        requestRebind()
    }

    /**
     * Copies and clears the flags under the lock before reading the fields, so setter calls during
     * the pass set new bits for a later pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val subtitle = this.subtitle
        val hint = this.hint
        val title = this.title
        val clickListener = this.mViewModel
        val visible = this.visible
        // Each mask adds the full-rebind bit 0x20 to one input bit: 0x21 subtitle, 0x22 hint, 0x24
        // title, 0x28 click listener, 0x30 visible.
        val isSelected = dirtyFlags and 0x21L
        val isVisible = dirtyFlags and 0x22L
        val isHint = dirtyFlags and 0x24L
        val isClick = dirtyFlags and 0x28L
        // 0 is View.VISIBLE.
        val visibleValue = 0
        // The arrow is only shown when the row is clickable.
        val isVisible1 = isClick != 0L && clickListener != null
        val isShow = dirtyFlags and 0x30L
        // A null flag counts as false, so an unset flag leaves the divider invisible.
        val showDivider = if (isShow != 0L) ViewDataBinding.safeUnbox(visible) else false

        if (isClick != 0L) {
            // A null listener is passed on as well, and ivCheck then hides.
            with(BindingAdapters) { flRoot.setClickListener(clickListener) }
            with(BindingAdapters) { ivCheck.setVisible(isVisible1) }
        }
        if (isSelected != 0L) {
            // subtitle becomes the text of tvHint, while hint below sets that same view's
            // placeholder.
            TextViewBindingAdapter.setText(tvHint, subtitle)
        }
        if (isHint != 0L) {
            TextViewBindingAdapter.setText(tvTitle, title)
        }
        if (isVisible != 0L) {
            tvHint.hint = hint
        }
        if (isShow != 0L) {
            // INVISIBLE rather than GONE keeps the divider's space, so the row's height does not
            // change.
            viewDivider.visibility = if (showDivider) visibleValue else View.INVISIBLE
        }
    }
}
