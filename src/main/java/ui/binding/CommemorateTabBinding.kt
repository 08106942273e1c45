/*
 * Binds the commemoration tab: a clickable title, a status view, a refresh layout that supports
 * both refresh and load-more, and a swipe list fed from the view model's list LiveData and pull
 * state StateFlow. Source changes and the two setters OR bits into mDirtyFlags under the binding's
 * lock, and executeBindings clears them and updates only the views whose masks overlap. Four
 * callback fields route user actions back into this binding. Load-more goes to perform, refresh
 * goes to onEvent, and title and retry clicks go to onItemClick, told apart by source ids 1 and 2.
 * The bit layout differs from CalendarBinding: the handler is 0x4 and the view model is 0x8.
 */
package ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.MutableLiveData
import app.adapter.BindingAdapters
import app.data.PullState
import app.listener.ActionForwarder
import app.listener.EventForwarder
import app.listener.PositionClickListener
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.velviria.app.core.expansion.getSupportActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sj.heartlandx.BR
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.activity.CommemorateEventDealActivity
import com.sj.heartlandx.ui.vm.CommemorateTabVm
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.flow.StateFlow

/**
 * 纪念日列表数据绑定
 */
class CommemorateTabBinding private constructor(
    component: DataBindingComponent?, view: View, os: Array<out Any?>
) : FragmentCommemorateBinding(component, view, os.get(1) as Space, os.get(5) as SwipeRecyclerView),
    ActionForwarder.Action, EventForwarder.EventAction, PositionClickListener.ItemClickListener {
    // Bits of the bindings that still have to be evaluated; 0x10 stands for all of them
    var mDirtyFlags: Long = -1
    val titleText: AppCompatTextView
    val statusView: MultipleStatusView
    val refreshView: SmartRefreshLayout
    /**
     * Given to setLoadMoreListener, so load-more requests arrive in perform.
     */
    val listCallback: ActionForwarder
    /**
     * Given to setRefreshListener, so refresh gestures arrive in onEvent.
     */
    val refreshCallback: EventForwarder
    /**
     * Source id 1: title clicks, handled by the first branch of onItemClick.
     */
    val clickCallback1: PositionClickListener
    /**
     * Source id 2: retry clicks on the status view, handled by the second branch of onItemClick.
     */
    val clickCallback2: PositionClickListener

    /**
     * Maps seven views; sViewsWithIds puts the title bar at slot 6, and slots 1 and 5 go to the
     * base class as the space and the swipe list.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds)
    )

    /**
     * Slot 6 is only read into a local. invalidateAll runs after all four callbacks exist because
     * the 0x10 pass hands them to the views.
     */
    init {
        val layout: ConstraintLayout = os.get(6) as ConstraintLayout
        val titleAbove: ConstraintLayout = os.get(0) as ConstraintLayout
        titleAbove.setTag(null)
        titleText = os.get(2) as AppCompatTextView
        titleText.setTag(null)
        statusView = os.get(3) as MultipleStatusView
        statusView.setTag(null)
        refreshView = os.get(4) as SmartRefreshLayout
        refreshView.setTag(null)
        space.setTag(null)
        swipeRecyclerView.setTag(null)
        setRootTag(view)
        listCallback = ActionForwarder(this, 3)
        refreshCallback = EventForwarder(this, 4)
        clickCallback1 = PositionClickListener(this, 1)
        clickCallback2 = PositionClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Leaves only 0x10 set, which every mask below includes, so the next pass redoes everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Local ids 0 and 1 are the registrations made in executeBindings for the list LiveData and
     * the pull state; other ids return false.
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
     * Marks the list bit 0x1, but only when the whole object changed (BR._all).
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
     * Marks the pull state bit 0x2 under the same rule.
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
     * Bit 0x4 is only in the 0x1d mask, so swapping the adapter only re-sets the list data.
     */
    override fun setHandler(handler: MultiTypeAdapter?) {
        this.mHandler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(33)
        requestRebind()
    }

    override
    /**
     * Bit 0x8 is in the status, refresh and list masks, so a new view model re-registers both
     * sources and refreshes all three.
     */
    fun setVm(vm: CommemorateTabVm?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Load-more from the refresh layout; it is a no-op without a view model.
     */
    override fun perform() {
        vm?.loadData(false, true)

    }

    /**
     * Pull-to-refresh; it uses different loadData arguments than load-more and retry.
     */
    override fun onEvent() {
        vm?.loadData(true, true)

    }

    /**
     * sourceId is the id each PositionClickListener was built with; any other id is ignored.
     */
    override fun onItemClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                // The launch happens only when a view model is set, and it needs a non-null view,
                // since view!! throws otherwise.
                if (vm != null) {
                    CommemorateEventDealActivity.Launcher.start(
                        view!!.getSupportActivity()
                    )
                }
            }
            // Retry from the status view.
            2 -> {
                vm?.loadData(true, false)

            }
        }
    }

    /**
     * Example: after setVm alone, dirtyFlags is 0x8 and statusFlags is 0x8 & 0x1b = 0x8. Both the
     * list and the state are read, and the status, refresh and list blocks run. After setHandler
     * alone, 0x4 & 0x1b is 0, so only the list block runs.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var vmJAll = false
        var vmFA: PullState? = null
        val handler = this.mHandler
        val vm = this.mVm
        var vmJD: List<Any>? = null
        if (dirtyFlags and 0x1fL != 0L) {

            // read vm.listLiveData
            val vmJ = vm?.listLiveData
            // Local id 0 must match the LiveData branch of onFieldChange.
            updateLiveDataRegistration(0, vmJ)
            vmJD = vmJ?.value
            val statusFlags = dirtyFlags and 0x1bL
            // the list counts as filled only when it has items
            vmJAll = statusFlags != 0L && (vmJD?.size ?: 0) > 0
            if (statusFlags != 0L) {

                // read vm.pullState
                val vmF = vm?.state
                // Local id 1 must match the StateFlow branch of onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmF)
                if (vmF != null) {
                    vmFA = vmF.value
                }
            }
        }
        // Runs only on the first pass or after invalidateAll, wiring every callback and applying
        // the inset handling and item decoration once.
        if (dirtyFlags and 0x10L != 0L) {
            with(BindingAdapters) { titleText.setClickListener(clickCallback1) }
            with(BindingAdapters) { statusView.setRetryClickListener(clickCallback2) }
            with(BindingAdapters) { refreshView.setLoadMoreListener(listCallback) }
            with(BindingAdapters) { refreshView.setRefreshListener(refreshCallback) }
            with(BindingAdapters) { space.applyWindowInsets(true, false, false, false, true, false) }
            with(BindingAdapters) { swipeRecyclerView.addItemInsetDecoration(12f, 12f, 12f, 12f, 12f) }
        }
        // vmJAll is true only if the list has at least one item; an empty or null list leaves it
        // false, and the empty-state text comes from app_countdown_empty.
        if (dirtyFlags and 0x1bL != 0L) {
            with(BindingAdapters) { statusView.bindStatusView(vmFA,
                vmJAll,
                statusView.getResources().getString(R.string.app_countdown_empty)
            ) }
        }
        // Bit 0x1 is not in this mask, so a change to the list alone leaves the refresh state
        // untouched.
        if (dirtyFlags and 0x1aL != 0L) {
            with(BindingAdapters) { refreshView.bindRefreshState(vmFA) }
        }
        if (dirtyFlags and 0x1dL != 0L) {
            // This runs for a list, handler or view model change; vmJD may be null.
            with(BindingAdapters) { swipeRecyclerView.setAdapterData(handler, vmJD, false) }
        }
    }

    companion object {
        /**
         * Places the title bar's id at slot 6 of the mapBindings array.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.titleBar, 6)
        }
    }
}
