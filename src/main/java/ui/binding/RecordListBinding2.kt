/*
 * Binds the marriage history list screen: a clickable title, a status view, a refresh layout with
 * refresh and load-more, and a RecyclerView fed from the view model's records StateFlow and pull
 * state StateFlow. Both sources are StateFlows registered with updateStateFlowRegistration. Source
 * changes and the setters OR bits into mDirtyFlags (0x1 records, 0x2 state, 0x4 view model, 0x8
 * presenter, 0x10 all), and executeBindings clears them and redoes only the matching views. User
 * actions come back through forwarders into perform, onEvent and onItemClick. A title click opens
 * an edit dialog whose result goes to a ResultHandler built around the view model.
 */
package ui.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapters
import app.data.PullState
import app.listener.ActionForwarder
import app.listener.EventForwarder
import app.listener.PositionClickListener
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.velviria.app.core.dialog.BaseCoreDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sj.heartlandx.BR
import com.sj.heartlandx.ui.dialog.RecordMarriageEditDialog
import com.sj.heartlandx.ui.vm.MarriageRecordVm
import com.sj.heartlandx.ui.vm.ResultHandler
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 婚姻历史数据绑定
 */
class RecordListBinding2 private constructor(
    component: DataBindingComponent?, view: View, os: Array<out Any?>
) : MarriageRecordBinding(
    component,
    view,
    os.get(1) as AppCompatTextView,
    os.get(2) as MultipleStatusView,
    os.get(4) as RecyclerView
), ActionForwarder.Action, EventForwarder.EventAction, PositionClickListener.ItemClickListener {
    // Bits of the bindings that still have to be evaluated; 0x10 stands for all of them
    var mDirtyFlags: Long = -1
    /**
     * Read from slot 3; it is the only view here not passed to the base class.
     */
    val refreshView: SmartRefreshLayout
    /**
     * Given to setLoadMoreListener, so load-more requests reach perform.
     */
    val listCallback: ActionForwarder
    /**
     * Given to setRefreshListener, so refresh gestures reach onEvent.
     */
    val refreshCallback: EventForwarder
    /**
     * Source id 1: title clicks, which open the edit dialog.
     */
    val clickCallback1: PositionClickListener
    /**
     * Source id 2: retry clicks on the status view.
     */
    val clickCallback2: PositionClickListener

    /**
     * No id map is passed, so all five slots come from the views mapBindings finds through the
     * layout's binding tags.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 5, null, null)
    )

    /**
     * Slot 0 is the root, 1 the title, 2 the status view, 3 the refresh layout and 4 the list.
     * invalidateAll comes last because the 0x10 pass needs all four callbacks.
     */
    init {
        titleView.setTag(null)
        val rootView: LinearLayoutCompat = os.get(0) as LinearLayoutCompat
        rootView.setTag(null)
        refreshView = os.get(3) as SmartRefreshLayout
        refreshView.setTag(null)
        statusView.setTag(null)
        recordList.setTag(null)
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

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * Id 0 is the records StateFlow and id 1 the pull state, both registered in executeBindings;
     * other ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeVmRecords(`object` as MutableStateFlow<*>?, fieldId)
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
     * A whole-object change of the records flow marks 0x1.
     */
    private fun onChangeVmRecords(vmRecords: MutableStateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * A whole-object change of the pull state marks 0x2.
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
     * Bit 0x8 is only in the 0x1d mask, so a new presenter only re-sets the list data.
     */
    override fun setPresenter(presenter: MultiTypeAdapter?) {
        this.mPresenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * Bit 0x4 is in the refresh, status and list masks, so a new view model re-registers both
     * flows.
     */
    override fun setViewModel(viewModel: MarriageRecordVm?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Load-more; it is a no-op without a view model.
     */
    override fun perform() {
        viewModel?.loadData(false, true)

    }

    /**
     * Pull-to-refresh; it passes different loadData arguments than load-more and retry.
     */
    override fun onEvent() {
        viewModel?.loadData(true, true)

    }

    /**
     * sourceId is the id given to each PositionClickListener; other ids are ignored.
     */
    override fun onItemClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    // A new dialog is built on each title click, and touching outside it cancels
                    // it.
                    val dialog: BaseCoreDialog = RecordMarriageEditDialog()
                    dialog.enableCanceledOnTouchOutside()
                    // The view must be non-null, since view!! throws otherwise. The dialog's
                    // result is passed to a fresh ResultHandler with code 0 and the current view
                    // model.
                    BaseCoreDialog.showInViewWithResult(
                        dialog,
                        view!!,
                        { d, b -> ResultHandler(0, viewModel)(d, b) }
                    )
                }
            }
            2 -> {
                // Retry from the status view.
                viewModel?.loadData(true, false)

            }
        }
    }

    /**
     * Example: after a records change, dirtyFlags is 0x1 and statusFlags is 0x1. The records and
     * state are read, the refresh block (0x16) is skipped, and the status (0x17) and list (0x1d)
     * blocks run.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var vmRecordsAll = false
        var vmFA: PullState? = null
        val viewModel = this.viewModel
        val presenter = this.presenter
        var vmRecordsD: List<Any>? = null
        if (dirtyFlags and 0x1fL != 0L) {

            // read viewModel.records
            val vmRecords = viewModel?.records
            // Local id 0 must match the records branch of onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, vmRecords)
            vmRecordsD = vmRecords?.value
            val statusFlags = dirtyFlags and 0x17L
            // the list counts as filled only when it has items
            vmRecordsAll = statusFlags != 0L && (vmRecordsD?.size ?: 0) > 0
            if (statusFlags != 0L) {

                // read viewModel.pullState
                val vmF = viewModel?.state
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmF)
                if (vmF != null) {
                    vmFA = vmF.value
                }
            }
        }
        // One-time wiring of the click, load-more, refresh and retry callbacks, plus the list item
        // decoration.
        if (dirtyFlags and 0x10L != 0L) {
            with(BindingAdapters) { titleView.setClickListener(clickCallback1) }
            with(BindingAdapters) { refreshView.setLoadMoreListener(listCallback) }
            with(BindingAdapters) { refreshView.setRefreshListener(refreshCallback) }
            with(BindingAdapters) { statusView.setRetryClickListener(clickCallback2) }
            with(BindingAdapters) { recordList.addItemInsetDecoration(0f, 16f, 0f, 16f, 16f) }
        }
        // Records bit 0x1 is absent here, so a records change alone leaves the refresh state as it
        // was.
        if (dirtyFlags and 0x16L != 0L) {
            with(BindingAdapters) { refreshView.bindRefreshState(vmFA) }
        }
        if (dirtyFlags and 0x17L != 0L) {
            // No empty-state text is supplied on this screen.
            with(BindingAdapters) { statusView.bindStatusView(vmFA, vmRecordsAll, null) }
        }
        if (dirtyFlags and 0x1dL != 0L) {
            // This runs for a records, presenter or view model change; vmRecordsD is null when the
            // view model is missing.
            with(BindingAdapters) { recordList.setAdapterData(presenter, vmRecordsD, false) }
        }
    }
}
