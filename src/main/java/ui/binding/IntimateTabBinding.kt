/*
 * Binds an IntimateTabVm and two MultiTypeAdapter variables to a screen. The vm's state StateFlow
 * and its calendarItems, items and isLoading LiveData feed a status view, a refresh layout, two
 * adapters, a drag layout and an icon. Setters and observer callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits, clears them and
 * reruns only the blocks whose masks match the snapshot. Bit 0x80 marks a full rebind and is in
 * every mask, so the first pass after construction touches every view, and three listener objects
 * route retry, load-more and refresh events into vm.requestData.
 */
package ui.binding

import app.adapter.BindingAdapters
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import app.listener.ActionForwarder
import app.listener.EventForwarder
import app.listener.PositionClickListener
import com.google.android.material.appbar.AppBarLayout
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.vm.IntimateTabVm
import app.data.PullState
import oms.mmc.bcview.drag.MoveFrameLayout
import androidx.appcompat.content.res.AppCompatResources
import com.drakeet.multitype.MultiTypeAdapter

public class IntimateTabBinding private constructor(bindingComponent: DataBindingComponent?, root: View?, bindings: Array<Any?>) : FragmentIntimateBinding(bindingComponent, root, (bindings[14] as View), (bindings[9] as AppCompatTextView), (bindings[6] as RecyclerView), (bindings[15] as FrameLayout), (bindings[7] as MoveFrameLayout), (bindings[10] as AppCompatTextView), (bindings[1] as Space), (bindings[12] as AppBarLayout), (bindings[4] as RecyclerView)), EventForwarder.EventAction, ActionForwarder.Action, PositionClickListener.ItemClickListener {
    /**
     * Bits: 0x1 state, 0x2 calendarItems, 0x4 items, 0x8 isLoading, 0x10 vm, 0x20 day, 0x40 week,
     * 0x80 full rebind; the value starts at -1 (all bits set) until init replaces it through
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val mboundView2: MultipleStatusView
    val mboundView3: SmartRefreshLayout
    val mboundView5: AppCompatImageView
    /**
     * Each forwarder carries its own id (3, 2, 1) and calls back into this binding, which
     * implements all three listener interfaces: mCallback20 becomes the status view's retry
     * listener, mCallback21 the load-more listener and mCallback22 the refresh listener.
     */
    val mCallback22: EventForwarder
    val mCallback21: ActionForwarder
    val mCallback20: PositionClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds)) {
    }

    /**
     * Tags on the bound views are cleared and the root is tagged before invalidateAll, so the
     * first rebind runs on a fully wired binding.
     */
    init {
        this.dayBcBcAdapter.setTag(null)
        this.dragLayout.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.mboundView2 = (bindings[2] as MultipleStatusView)
        this.mboundView2.setTag(null)
        this.mboundView3 = (bindings[3] as SmartRefreshLayout)
        this.mboundView3.setTag(null)
        this.mboundView5 = (bindings[5] as AppCompatImageView)
        this.mboundView5.setTag(null)
        this.spacer.setTag(null)
        this.weekBcBcAdapter.setTag(null)
        setRootTag(root)
        // listeners
        mCallback22 = EventForwarder(this, 3)
        mCallback21 = ActionForwarder(this, 2)
        mCallback20 = PositionClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, replacing any pending bits with the single full-rebind
            // bit, and every mask in executeBindings includes that bit.
            mDirtyFlags = 0x80L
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
        // localFieldId is the registration id passed to updateStateFlowRegistration or
        // updateLiveDataRegistration in executeBindings, so id n maps to bit 1 shl n; only fieldId
        // 0 marks the binding dirty, and any other fieldId returns false with no rebind.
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
            2 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            3 -> if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    public override fun setDay(Day: MultiTypeAdapter?) {
        this.mDay = Day
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        // The adapter is stored before 0x20 is marked, so the next pass refreshes the day adapter
        // (mask 0xb4) without touching the status view (mask 0x95).
        notifyPropertyChanged(7)
        super.requestRebind()
    }
    public override fun setVm(vm: IntimateTabVm?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        // Bit 0x10 appears in every data mask, so replacing vm re-reads and re-registers all four
        // sources.
        notifyPropertyChanged(37)
        super.requestRebind()
    }
    public override fun setWeek(Week: MultiTypeAdapter?) {
        this.mWeek = Week
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(38)
        super.requestRebind()
    }

    // callback impls
    public override fun perform() {
		val vm = mVm;
		if (vm != null) {
			vm.requestData(false, true, true, "");
		}
    }
    // callback impls
    public override fun onEvent() {
		val vm = mVm;
		if (vm != null) {
			vm.requestData(true, true, true, "");
		}
    }
    // callback impls
    public override fun onItemClick(position: Int, view: View?) {
		val vm = mVm;
		if (vm != null) {
			vm.requestData(true, false, true, "");
		}
    }
    override fun executeBindings(): Unit {
        var dirtyFlags: Long
        // Bits are snapshotted and cleared under the lock, so a setter that runs after this point
        // raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = mVm
        val day = mDay
        val week = mWeek
        var vmUiStateValue: PullState? = null
        var vmCalendarItemsGetValue: List<Any?>? = null
        var vmCalendarItemsIsNotEmpty: Boolean = false
        var vmItemsGetValue: List<Any?>? = null
        var vmItemsIsNotEmpty: Boolean = false
        var drawableValue: Drawable? = null

        // Reading a source inside these blocks also re-registers its observer, so a source on a
        // new vm replaces the old subscription.
        if ((dirtyFlags and 0xffL) != 0L) {
            if ((dirtyFlags and 0x95L) != 0L) {
                // read vm.uiState
                val vmUiState = vm?.state
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmUiState)
                vmUiStateValue = vmUiState?.value
            }
            if ((dirtyFlags and 0xd2L) != 0L) {
                // read vm.calendarItems
                val vmCalendarItems = vm?.calendarItems
                updateLiveDataRegistration(1, vmCalendarItems)
                vmCalendarItemsGetValue = vmCalendarItems?.value
                // Emptiness is computed only when the drag layout will be rebound (0x92); a
                // week-only change (0x40) re-reads the list for the week adapter but leaves this
                // false, and the 0x92 block below is then skipped.
                vmCalendarItemsIsNotEmpty = (dirtyFlags and 0x92L) != 0L && (vmCalendarItemsGetValue?.size ?: 0) > 0
            }
            if ((dirtyFlags and 0xb5L) != 0L) {
                // read vm.items
                val vmItems = vm?.items
                updateLiveDataRegistration(2, vmItems)
                vmItemsGetValue = vmItems?.value
                // For example, setDay alone (0x20) matches 0xb5, so items is re-read for the day
                // adapter; it does not match 0x95, so this stays false and the status view block
                // is skipped.
                vmItemsIsNotEmpty = (dirtyFlags and 0x95L) != 0L && (vmItemsGetValue?.size ?: 0) > 0
            }
            if ((dirtyFlags and 0x98L) != 0L) {
                // read vm.isLoading
                val vmIsLoading = vm?.isLoading
                updateLiveDataRegistration(3, vmIsLoading)
                // safeUnbox turns a null value into false, so a missing vm or an unset isLoading
                // selects app_icon_down_square.
                val vmIsLoadingGetValue = ViewDataBinding.safeUnbox(vmIsLoading?.value)
                if (vmIsLoadingGetValue) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                else {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                drawableValue = AppCompatResources.getDrawable(mboundView5.getContext(), if (vmIsLoadingGetValue) R.drawable.app_icon_up_square else R.drawable.app_icon_down_square)
            }
        }
        if ((dirtyFlags and 0xb4L) != 0L) {
            with(BindingAdapters) { dayBcBcAdapter.setAdapterData(day, vmItemsGetValue as List<Any>?, false) }
        }
        // The decoration, listeners, refresh switches and insets are applied only on a full
        // rebind, so a later setVm does not add the decoration again.
        if ((dirtyFlags and 0x80L) != 0L) {
            with(BindingAdapters) { dayBcBcAdapter.addItemInsetDecoration(0f, 0f, 0f, 16f, 0f) }
            with(BindingAdapters) { mboundView2.setRetryClickListener(mCallback20) }
            with(BindingAdapters) { mboundView3.setLoadMoreListener(mCallback21) }
            with(BindingAdapters) { mboundView3.setRefreshListener(mCallback22) }
            // preset switches of the refresh layout
            this.mboundView3.setEnableRefresh(true)
            this.mboundView3.setEnableLoadMore(false)
            with(BindingAdapters) { spacer.applyWindowInsets(true, false, false, false, true, false) }
        }
        if ((dirtyFlags and 0x92L) != 0L) {
            with(BindingAdapters) { dragLayout.setVisible(vmCalendarItemsIsNotEmpty) }
        }
        if ((dirtyFlags and 0x95L) != 0L) {
            // Both the state and whether items exist are passed, so the status view is
            // re-evaluated when either source changes or vm is replaced.
            with(BindingAdapters) { mboundView2.bindStatusView(vmUiStateValue, vmItemsIsNotEmpty, null) }
        }
        if ((dirtyFlags and 0x91L) != 0L) {
            with(BindingAdapters) { mboundView3.bindRefreshState(vmUiStateValue) }
        }
        if ((dirtyFlags and 0x98L) != 0L) {
            this.mboundView5.setImageDrawable(drawableValue)
        }
        if ((dirtyFlags and 0xd2L) != 0L) {
            with(BindingAdapters) { weekBcBcAdapter.setAdapterData(week, vmCalendarItemsGetValue as List<Any>?, false) }
        }
    }
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        /**
         * Views that have ids but no binding expressions take slots 8 to 15 of the 16-slot array
         * that mapBindings fills; slots 0 to 7 are the views handled in init.
         */
        init {
            sViewsWithIds.put(R.id.titleBar, 8)
            sViewsWithIds.put(R.id.date_view, 9)
            sViewsWithIds.put(R.id.record_view, 10)
            sViewsWithIds.put(R.id.vpWeek, 11)
            sViewsWithIds.put(R.id.vAppBarLayout, 12)
            sViewsWithIds.put(R.id.vCollapsingToolbarLayout, 13)
            sViewsWithIds.put(R.id.collapse_view, 14)
            sViewsWithIds.put(R.id.extend_layout, 15)
        }
    }
}
