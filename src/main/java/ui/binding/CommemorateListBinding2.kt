/*
 * Binds a commemorate list screen to a CommemorateListVm and a MultiTypeAdapter supplied through
 * setListener. The view model's LiveData and StateFlow sources and the two setters each set a bit
 * in dirtyFlags, and requestRebind schedules executeBindings. executeBindings clears the flags and
 * refreshes only the views tied to the bits that were set. Four forwarder listeners created in
 * init send refresh, load-more, retry and add clicks back into this class, which calls loadData on
 * the view model or starts CommemorateEventDealActivity. The invalidateAll call at the end of init
 * must run so the first pass installs those listeners.
 */
package ui.binding

import app.adapter.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.MutableLiveData
import app.data.PullState
import app.listener.ActionForwarder
import app.listener.EventForwarder
import app.listener.PositionClickListener
import com.velviria.app.binding.ui.widget.AppThemeBar
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sj.heartlandx.R
import com.sj.heartlandx.ui.activity.CommemorateEventDealActivity
import com.sj.heartlandx.ui.vm.CommemorateListVm
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import kotlinx.coroutines.flow.StateFlow
import com.drakeet.multitype.MultiTypeAdapter
import androidx.databinding.adapters.TextViewBindingAdapter

class CommemorateListBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : CommemorateListBinding(bindingComponent, view, os[2] as MultipleStatusView, os[4] as SwipeRecyclerView),
    EventForwarder.EventAction, PositionClickListener.ItemClickListener, ActionForwarder.Action {

    /**
     * Bit 1 tracks dataList, 2 the state flow, 4 selectedDateText, 8 the adapter, 16 the view
     * model and 32 a full invalidation; the -1 start value is replaced by 32 when init calls
     * invalidateAll.
     */
    var dirtyFlags: Long = -1L
    val tipText: AppCompatTextView
    val refreshLayout: SmartRefreshLayout
    val actionText: AppCompatTextView
    val refreshListener: EventForwarder
    val retryListener: PositionClickListener
    val addListener: PositionClickListener
    val loadMoreListener: ActionForwarder

    companion object {
        /**
         * Maps the title bar id, which carries no binding tag, to slot 6 of the seven-element
         * array that mapBindings fills.
         */
        val viewsWithIds: SparseIntArray = SparseIntArray()

        init {
            viewsWithIds.put(R.id.title_bar, 6)
        }
    }

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewsWithIds)
    )

    /**
     * Slots 0 to 5 are found through binding tags in the layout, and each tag is cleared once its
     * view is looked up; the title bar in slot 6 is only cast and not kept.
     */
    init {
        os[6] as AppThemeBar?
        (os[0] as LinearLayoutCompat).tag = null
        tipText = os[1] as AppCompatTextView
        tipText.tag = null
        refreshLayout = os[3] as SmartRefreshLayout
        refreshLayout.tag = null
        actionText = os[5] as AppCompatTextView
        actionText.tag = null
        statusView.tag = null
        swipeRecyclerView.tag = null

        setRootTag(view)
        // The numbers given to the two PositionClickListener instances are the source ids that
        // onItemClick branches on; refresh and load-more come back through onEvent and perform
        // instead.
        refreshListener = EventForwarder(this, 3)
        retryListener = PositionClickListener(this, 1)
        addListener = PositionClickListener(this, 4)
        loadMoreListener = ActionForwarder(this, 2)
        // Sets the full-invalidation bit so the first executeBindings pass installs the listeners
        // and the item decoration.
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags == 0L) return false }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 32L }
        requestRebind()
    }

    /**
     * Local id 0 is dataList, 1 the state flow and 2 selectedDateText, matching the registration
     * slots used in executeBindings; each marks its own bit and returns true so a rebind follows,
     * while other ids return false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    obj as MutableLiveData<*>?
                    if (fieldId == 0) {
                        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                        return true
                    }
                }
            } else {
                obj as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                    return true
                }
            }
        } else {
            obj as MutableLiveData<*>?
            if (fieldId == 0) {
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                return true
            }
        }
        return false
    }

    /**
     * Storing the adapter sets bit 8, which reruns only the adapter data step in executeBindings.
     */
    override fun setListener(listener: MultiTypeAdapter?) {
        this.mListener = listener
        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
        notifyPropertyChanged(33)
        requestRebind()
    }

    /**
     * Bit 16 is part of every mask in executeBindings, so a new view model re-reads all three
     * sources and re-registers them.
     */
    override fun setViewModel(vm: CommemorateListVm?) {
        this.mViewModel = vm
        synchronized(this) { dirtyFlags = dirtyFlags or 16L }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Load-more calls loadData(false, true), refresh calls (true, true) and retry calls (true,
     * false).
     */
    override fun perform() {
        viewModel?.loadData(false, true)
    }

    override fun onEvent() {
        viewModel?.loadData(true, true)
    }

    /**
     * Source 4 needs a bound view model to read selectedDate and does nothing without one; ids
     * other than 1 and 4 are ignored.
     */
    override fun onItemClick(sourceId: Int, view: View) {
        if (sourceId != 1) {
            if (sourceId == 4) {
                val vm = this.mViewModel
                if (vm != null) {
                    CommemorateEventDealActivity.Launcher.start(view.context, null, vm.selectedDate)
                }
            }
        } else {
            viewModel?.loadData(true, false)
        }
    }

    override fun executeBindings() {
        // Takes and resets the flags under the lock, so changes that arrive while binding set
        // fresh bits for the next pass.
        val flags = synchronized(this) { dirtyFlags.also { dirtyFlags = 0L } }
        val adapter = this.mListener
        val vm = this.mViewModel
        var dateText: String? = null
        var tipVisible: Boolean
        val events: List<Any>?
        val requestState: PullState?
        val hasItems: Boolean

        if ((flags and 0x3fL) != 0L) {
            tipVisible = true
            // Mask 0x3b covers dataList, adapter, view model and invalidation, so the list is read
            // even when only the adapter changed. hasItems is true only when a status bit from
            // 0x33 is set and the list has at least one item. For example, flags 8 gives false,
            // and the status step does not run then.
            if ((flags and 0x3bL) != 0L) {
                val eventsData = vm?.dataList
                updateLiveDataRegistration(0, eventsData)
                events = eventsData?.value
                hasItems = (flags and 0x33L) != 0L && (events?.size ?: 0) > 0
            } else {
                events = null
                hasItems = false
            }
            if ((flags and 0x33L) != 0L) {
                val stateFlow = vm?.state
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow)
                requestState = stateFlow?.value
            } else {
                requestState = null
            }
            // tipVisible stays true only when the date text is non-empty; null or empty text, or a
            // pass without bits 4, 16 or 32, hides the tip.
            if ((flags and 0x34L) != 0L) {
                val dateTextData = vm?.selectedDateText
                updateLiveDataRegistration(2, dateTextData)
                if (dateTextData != null) {
                    dateText = dateTextData.value
                }
                if ((dateText?.length ?: 0) <= 0) {
                    tipVisible = false
                }
            } else {
                tipVisible = false
            }
        } else {
            requestState = null
            events = null
            hasItems = false
            tipVisible = false
        }

        if ((flags and 0x34L) != 0L) {
            with(BindingAdapters) { tipText.setVisible(tipVisible) }
            TextViewBindingAdapter.setText(tipText, dateText)
        }
        // Runs only on full invalidation, so the listeners and the 12-unit item insets are
        // installed once and not re-added on later passes.
        if ((flags and 0x20L) != 0L) {
            with(BindingAdapters) { refreshLayout.setLoadMoreListener(loadMoreListener) }
            with(BindingAdapters) { refreshLayout.setRefreshListener(refreshListener) }
            with(BindingAdapters) { actionText.setClickListener(addListener) }
            with(BindingAdapters) { statusView.setRetryClickListener(retryListener) }
            with(BindingAdapters) { swipeRecyclerView.addItemInsetDecoration(0.0f, 12.0f, 0.0f, 12.0f, 12.0f) }
        }
        if ((flags and 0x32L) != 0L) {
            with(BindingAdapters) { refreshLayout.bindRefreshState(requestState) }
        }
        // The status view receives the request state, whether the list has items, and the
        // empty-text string; this reruns whenever data, state or the view model changes.
        if ((flags and 0x33L) != 0L) {
            val status: MultipleStatusView = statusView
            with(BindingAdapters) { status.bindStatusView(requestState, hasItems, status.resources.getString(R.string.app_countdown_empty)) }
        }
        // Passes the current adapter and list, with false as the third argument, whenever either
        // of them or the view model changes.
        if ((flags and 0x39L) != 0L) {
            with(BindingAdapters) { swipeRecyclerView.setAdapterData(adapter, events, false) }
        }
    }
}
