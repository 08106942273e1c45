/*
 * Binds a MeditateTotalVm to a summary screen. The vm's totalData LiveData fills four text views
 * and, together with the state StateFlow, drives the status view. Setters and observer callbacks
 * OR bits into mDirtyFlags and request a rebind, while executeBindings snapshots and clears those
 * bits and runs only the blocks whose masks match. The full-rebind bit 0x8 also applies rounded
 * corners, link styling and two click listeners, and both listeners route to onItemClick.
 */
package ui.binding

import app.adapter.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.listener.PositionClickListener
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.MeditateTotalData
import com.sj.heartlandx.ui.vm.MeditateTotalVm
import app.data.PullState
import androidx.databinding.adapters.TextViewBindingAdapter

public class MeditateTotalBinding private constructor(bindingComponent: DataBindingComponent?, root: View?, bindings: Array<Any?>) : ActivityMeditateFinishBinding(bindingComponent, root, (bindings[4] as LinearLayoutCompat), (bindings[6] as LinearLayoutCompat), (bindings[1] as MultipleStatusView), (bindings[3] as AppCompatTextView)), PositionClickListener.ItemClickListener {
    /**
     * Bits: 0x1 totalData, 0x2 state, 0x4 vm, 0x8 full rebind; the value is -1 until invalidateAll
     * in init sets 0x8 alone.
     */
    var mDirtyFlags: Long = -1
    val tvCount: AppCompatTextView
    val tvTheDuration: AppCompatTextView
    val tvDurationSum: AppCompatTextView
    val linkText: AppCompatTextView
    /**
     * Ids 1 and 2 tell apart the retry listener (mCallback5) and the link text listener
     * (mCallback6), though onItemClick ignores the position.
     */
    val mCallback5: PositionClickListener
    val mCallback6: PositionClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds)) {
    }

    init {
        this.contentLayout.setTag(null)
        this.footerLayout.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.tvCount = (bindings[2] as AppCompatTextView)
        this.tvCount.setTag(null)
        this.tvTheDuration = (bindings[5] as AppCompatTextView)
        this.tvTheDuration.setTag(null)
        this.tvDurationSum = (bindings[7] as AppCompatTextView)
        this.tvDurationSum.setTag(null)
        this.linkText = (bindings[8] as AppCompatTextView)
        this.linkText.setTag(null)
        this.statusView.setTag(null)
        this.tvDayAt.setTag(null)
        setRootTag(root)
        // listeners
        mCallback5 = PositionClickListener(this, 1)
        mCallback6 = PositionClickListener(this, 2)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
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

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // Local id 0 is totalData and 1 is the state flow, matching the registration ids in
        // executeBindings; any fieldId other than 0 returns false and leaves the bits untouched.
        when (localFieldId) {
            0 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            1 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    public override fun setVm(vm: MeditateTotalVm?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(37)
        super.requestRebind()
    }

    // callback impls
    public override fun onItemClick(position: Int, view: View?) {
        // neither bound click target triggers an action
    }
    override fun executeBindings(): Unit {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = mVm
        var vmUiStateValue: PullState? = null
        var vmCountText: String? = null
        var vmDurationSumFormatGetValue: String? = null
        var vmTheDurationFormatGetValue: String? = null
        var vmDayAtFormatGetValue: String? = null
        var vmDatasIsNotNull: Boolean = false

        // Mask 0xf covers every bit, so any change re-reads and re-registers both sources; both
        // are needed because the status view takes the state and whether data exists.
        if ((dirtyFlags and 0xfL) != 0L) {
            // read vm.datas
            val vmDatas = vm?.totalData
            // read vm.uiState
            val vmUiState = vm?.state
            updateLiveDataRegistration(0, vmDatas)
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmUiState)
            val vmDatasGetValue: MeditateTotalData? = vmDatas?.value
            vmUiStateValue = vmUiState?.value
            // Text values are derived only for a totalData, vm or full-rebind change (0xd). A
            // state-only change (0x2) skips this block and the text views below and rebinds only
            // the status view.
            if ((dirtyFlags and 0xdL) != 0L) {
                val vmCountGetValue = vmDatasGetValue?.count
                vmDurationSumFormatGetValue = vmDatasGetValue?.durationSumFormat
                vmTheDurationFormatGetValue = vmDatasGetValue?.theDurationFormat
                vmDayAtFormatGetValue = vmDatasGetValue?.dayAtFormat
                // The count is formatted through a string resource with the count as its argument,
                // and a null data object passes null as that argument.
                vmCountText = this.tvCount.getResources().getString(R.string.app_meditate_count_total, vmCountGetValue)
            }
            // This is false both when vm is null and when totalData holds no value; it is the
            // content flag given to the status view.
            vmDatasIsNotNull = vmDatasGetValue != null
        }
        // Runs only on a full rebind, so styling and listeners are set once per invalidateAll
        // rather than on each data change.
        if ((dirtyFlags and 0x8L) != 0L) {
            with(BindingAdapters) { contentLayout.setRoundCorner(12f) }
            with(BindingAdapters) { footerLayout.setRoundCorner(12f) }
            with(BindingAdapters) { linkText.applyLinkStyle() }
            with(BindingAdapters) { linkText.setClickListener(mCallback6) }
            with(BindingAdapters) { statusView.setRetryClickListener(mCallback5) }
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.tvCount, vmCountText)
            TextViewBindingAdapter.setText(this.tvTheDuration, vmTheDurationFormatGetValue)
            TextViewBindingAdapter.setText(this.tvDurationSum, vmDurationSumFormatGetValue)
            TextViewBindingAdapter.setText(this.tvDayAt, vmDayAtFormatGetValue)
        }
        if ((dirtyFlags and 0xfL) != 0L) {
            with(BindingAdapters) { statusView.bindStatusView(vmUiStateValue, vmDatasIsNotNull, null) }
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // title_bar has an id but no binding expression, so mapBindings puts it in slot 9 of
            // the 10-slot array; slots 0 to 8 are the views handled in init.
            sViewsWithIds.put(R.id.title_bar, 9)
        }
    }
}
