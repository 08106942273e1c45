/*
 * Binds one day cell to four plain values set through setters: label, future, createDate and
 * selected. Each setter sets one bit and requests a rebind. executeBindings then refreshes only
 * the views whose bits changed. Nothing is observed, so the cell changes only when a setter is
 * called again.
 */
package ui.binding

import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.BindingAdapters
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.sj.heartlandx.R

class ItemEmoBinding private constructor(
        view: View,
        bindings: Array<Any?>,
        bindingComponent: DataBindingComponent?
) : DiaryWeekBinding(view, bindings[7] as AppCompatImageView, bindings[3] as AppCompatTextView, bindingComponent) {

    /**
     * Bits: 0x1 createDate, 0x2 selected, 0x4 label, 0x8 future, 0x10 full rebind. The value is -1
     * until invalidateAll narrows it to 0x10.
     */
    var dirtyFlags: Long = -1L

    val clContainer: ConstraintLayout = bindings[1] as ConstraintLayout
    val viewDot: View = bindings[2] as View
    val llContent: LinearLayout = bindings[4] as LinearLayout
    val tvDesc: AppCompatTextView = bindings[5] as AppCompatTextView
    val viewLine: View = bindings[6] as View

    init {
        dayView.tag = null
        (bindings[0] as FrameLayout).tag = null
        clContainer.tag = null
        viewDot.tag = null
        llContent.tag = null
        tvDesc.tag = null
        viewLine.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Maps 8 slots, and sIncludes places the included emo view at slot 7, which the superclass
     * receives as an AppCompatImageView.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sIncludes), bindingComponent)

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
     * 0x10 is in every mask in executeBindings, so the following pass refreshes every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so no field change is ever handled here.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setLabel(label: String?) {
        this.mLabel = label
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    override fun setFuture(future: Boolean?) {
        this.mFuture = future
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

    /**
     * Stores mCreateDate, which executeBindings reads as the flag that picks between clContainer
     * and llContent.
     */
    override fun setCreateDate(current: Boolean?) {
        this.mCreateDate = current
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(16)
        requestRebind()
    }

    override fun setSelected(selected: Boolean?) {
        this.mSelected = selected
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(19)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var selectedFlag = false
        var currentFlag = false
        var isShow = false
        val today = this.mCreateDate
        val isCurrent = this.mSelected
        val label = this.mLabel
        val isFuture = this.mFuture
        var numerate: String? = null
        var str: String? = null
        // Each mask pairs one input bit with the full-rebind bit: 0x11 createDate, 0x12 selected,
        // 0x18 future, 0x14 label.
        val isSelect1 = dirtyFlags and 0x11L
        val isSelect = dirtyFlags and 0x12L
        if (isSelect1 != 0L) {
            // A null value counts as false, so clContainer hides and llContent shows.
            currentFlag = ViewDataBinding.safeUnbox(today)
            isShow = !currentFlag
        }
        if (isSelect != 0L) {
            selectedFlag = ViewDataBinding.safeUnbox(isCurrent)
            dirtyFlags = if (selectedFlag) dirtyFlags or 0x40L else dirtyFlags or 0x20L
            // Selected days draw white text; all other days use #292C33.
            numerate = if (selectedFlag) "#FFFFFF" else "#292C33"
        }
        val isDiary = dirtyFlags and 0x18L
        if (isDiary != 0L) {
            val futureFlag = ViewDataBinding.safeUnbox(isFuture)
            dirtyFlags = if (futureFlag) dirtyFlags or 0x100L else dirtyFlags or 0x80L
            // Future days use #292C33 with a 0x4D alpha prefix, so their description is drawn
            // translucent.
            str = if (futureFlag) "#4D292C33" else "#292C33"
        }
        if (dirtyFlags and 0x14L != 0L) {
            // The same label fills both dayView and tvDesc.
            TextViewBindingAdapter.setText(dayView, label)
            TextViewBindingAdapter.setText(tvDesc, label)
        }
        if (isSelect != 0L) {
            // parseColor throws on a malformed string. The exception is caught and logged, so the
            // pass still updates the remaining views.
            try {
                dayView.setTextColor(Color.parseColor(numerate))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            with(BindingAdapters) { viewDot.setVisible(selectedFlag) }
            with(BindingAdapters) { viewLine.setVisible(selectedFlag) }
        }
        if (isSelect1 != 0L) {
            // Exactly one of the two is visible at a time, depending on the createDate flag.
            with(BindingAdapters) { clContainer.setVisible(currentFlag) }
            with(BindingAdapters) { llContent.setVisible(isShow) }
        }
        if (isDiary != 0L) {
            try {
                tvDesc.setTextColor(Color.parseColor(str))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmField
        val sIncludes = SparseIntArray()
        init {
            sIncludes.put(R.id.emo_view, 7)
        }
    }
}
