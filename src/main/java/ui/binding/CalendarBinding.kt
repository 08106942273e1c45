/*
 * Binds the calendar list screen, keeping a status view, a pull-to-refresh layout and a
 * RecyclerView in step with the view model's month items LiveData, its pull state StateFlow and
 * the adapter handler. Each source change or setter ORs a bit into mDirtyFlags under the binding's
 * lock and calls requestRebind. executeBindings then takes and clears the flags in one step and
 * refreshes only the views whose mask overlaps them. Refresh gestures and retry clicks come back
 * through the two forwarder fields into onEvent and onItemClick, and both of those call loadData
 * on the view model.
 */
package ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapters
import app.data.PullState
import app.listener.EventForwarder
import app.listener.PositionClickListener
import com.velviria.app.binding.ui.widget.AppThemeBar
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sj.heartlandx.BR
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.vm.CalendarVm
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.flow.StateFlow

/**
 * 日期列表数据绑定
 */
class CalendarBinding private constructor(
    component: DataBindingComponent?, view: View, os: Array<out Any?>
) : FragmentCalendarBinding(component, view, os.get(3) as RecyclerView),
    EventForwarder.EventAction, PositionClickListener.ItemClickListener {
    // Bits of the bindings that still have to be evaluated; 0x10 stands for all of them
    var mDirtyFlags: Long = -1
    val statusView: MultipleStatusView
    val refreshView: SmartRefreshLayout
    /**
     * Wraps this binding so that refresh events from refreshView reach onEvent.
     */
    val refreshCallback: EventForwarder
    /**
     * Wraps this binding with source id 1 so that retry clicks on statusView reach onItemClick.
     */
    val clickCallback: PositionClickListener

    /**
     * Maps the layout's five views into the array the private constructor reads by index;
     * sViewsWithIds puts the title bar at slot 4.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds)
    )

    /**
     * Slots must match mapBindings: 0 is the root, 1 the status view, 2 the refresh layout, 3 the
     * list handed to the base class and 4 the title bar. invalidateAll comes last because the 0x10
     * pass of executeBindings hands both callbacks to the views, so the callbacks must exist
     * first.
     */
    init {
        val bar: AppThemeBar = os.get(4) as AppThemeBar
        val root: ConstraintLayout = os.get(0) as ConstraintLayout
        root.setTag(null)
        statusView = os.get(1) as MultipleStatusView
        statusView.setTag(null)
        refreshView = os.get(2) as SmartRefreshLayout
        refreshView.setTag(null)
        recyclerView.setTag(null)
        setRootTag(view)
        refreshCallback = EventForwarder(this, 2)
        clickCallback = PositionClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * True while any bit is left, read under the same lock that the setters and executeBindings
     * use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces every pending bit with 0x10. Each mask in executeBindings contains 0x10, so the
     * next pass re-reads every source and repeats the one-time view setup.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Local id 0 is the month items LiveData and id 1 the pull state StateFlow, both registered in
     * executeBindings; any other id is ignored and returns false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeVmJ(`object` as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                onChangeVmF(`object` as StateFlow<*>?, fieldId)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Only a change of the whole object (BR._all) marks bit 0x1; returning true tells the base
     * class that a rebind is needed.
     */
    private fun onChangeVmJ(vmJ: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Works like onChangeVmJ for the pull state, marking bit 0x2.
     */
    private fun onChangeVmF(vmF: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 appears only in the 0x1d mask, so a new handler re-sets the list data without
     * touching the status or refresh views.
     */
    override fun setHandler(handler: MultiTypeAdapter?) {
        this.mHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override
    /**
     * Bit 0x4 is in every data mask, so a new view model makes the next pass re-register and
     * re-read both of its sources.
     */
    fun setVm(vm: CalendarVm?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Pull-to-refresh from refreshView; it does nothing while no view model is set.
     */
    override fun onEvent() {
        vm?.loadData(true, true)

    }

    /**
     * Retry click from statusView; it passes loadData different arguments than a pull-to-refresh
     * does.
     */
    override fun onItemClick(sourceId: Int, view: View?) {
        vm?.loadData(false, false)

    }

    /**
     * Example: after only setHandler, dirtyFlags is 0x8. The 0x1f block still reads the list, but
     * statusFlags is 0, so vmJAll stays false and the state is not read. Of the later blocks only
     * 0x1d matches, so only setAdapterData runs.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var vmJAll = false
        var vmFA: PullState? = null
        val vm = this.mVm
        val handler = this.mHandler
        var vmJD: List<Any>? = null
        if (dirtyFlags and 0x1fL != 0L) {

            // read vm.listLiveData
            val vmJ = vm?.monthItemsLiveData
            // Registering under local id 0, or clearing that registration when vmJ is null, routes
            // later list changes through onFieldChange.
            updateLiveDataRegistration(0, vmJ)
            vmJD = vmJ?.value
            val statusFlags = dirtyFlags and 0x17L
            // the list counts as filled only when it has items
            vmJAll = statusFlags != 0L && (vmJD?.size ?: 0) > 0
            if (statusFlags != 0L) {

                // read vm.pullState
                val vmF = vm?.state
                // Registration id 1 matches the StateFlow branch in onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmF)
                if (vmF != null) {
                    vmFA = vmF.value
                }
            }
        }
        // Only invalidateAll sets 0x10, so listeners, refresh switches and item decorations are
        // applied on the first pass and after each invalidation.
        if (dirtyFlags and 0x10L != 0L) {
            with(BindingAdapters) { statusView.setRetryClickListener(clickCallback) }
            with(BindingAdapters) { refreshView.setRefreshListener(refreshCallback) }
            refreshView.setEnableRefresh(true)
            refreshView.setEnableLoadMore(false)
            with(BindingAdapters) { recyclerView.disableItemAnimator() }
            with(BindingAdapters) { recyclerView.addItemInsetDecoration(0f, 0f, 0f, 16f, 16f) }
        }
        if (dirtyFlags and 0x17L != 0L) {
            with(BindingAdapters) { statusView.bindStatusView(vmFA,
                vmJAll,
                statusView.getResources().getString(R.string.service_empty_message)
            ) }
        }
        if (dirtyFlags and 0x16L != 0L) {
            // This runs on pull state, view model or full rebinds; a null state is passed on as it
            // is.
            with(BindingAdapters) { refreshView.bindRefreshState(vmFA) }
        }
        if (dirtyFlags and 0x1dL != 0L) {
            // This runs when the list, the view model or the handler changed; vmJD is null when
            // the view model or its list value is missing.
            with(BindingAdapters) { recyclerView.setAdapterData(handler, vmJD, false) }
        }
    }

    companion object {
        /**
         * Maps the title bar's view id to slot 4 of the array that mapBindings fills.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.titleBar, 4)
        }
    }
}
