/*
 * Binds the psychology test list screen: a SmartRefreshLayout, a RecyclerView fed through a
 * MultiTypeAdapter presenter, and a MultipleStatusView driven by the pull state and by whether the
 * list has items. The view model's tests LiveData and state StateFlow are observed. Their changes,
 * like the two setters, set bits in mDirtyFlags that executeBindings reads to choose which views
 * to update. Refresh, load-more and retry all call back into this binding, which turns each into
 * vm.loadData with a different pair of flags.
 */
package ui.binding

import com.drakeet.multitype.MultiTypeAdapter

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BindingAdapters
import app.listener.ActionForwarder
import app.listener.ActionForwarder.Action
import app.listener.EventForwarder
import app.listener.EventForwarder.EventAction
import app.listener.PositionClickListener
import app.listener.PositionClickListener.ItemClickListener
import app.recycler.FadeItemAnimator
import app.data.PullState
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sj.heartlandx.R
import com.sj.heartlandx.bean.MyPsychologyTestData
import com.sj.heartlandx.ui.vm.MyPsychologyTestVm
import kotlinx.coroutines.flow.StateFlow

/**
 * Besides item clicks, the binding implements EventAction and Action, so it can serve as the
 * target of the refresh and load-more forwarders created in init.
 */
class PsychologyTestListBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) :
    MyPsychologyActivityBinding(
        component,
        root,
        bindings[1] as MultipleStatusView,
        bindings[5] as AppCompatTextView
    ),
    ItemClickListener, EventAction, Action {
    /**
     * Bits: 0x1 tests, 0x2 state, 0x4 view model, 0x8 presenter, and 0x10 a full rebind from
     * invalidateAll.
     */
    var mDirtyFlags: Long = -1

    // Listener States
    val mOnRetryClick: PositionClickListener
    val mOnRefreshListener: EventForwarder
    val mOnLoadMoreListener: ActionForwarder

    /**
     * 下拉刷新
     */
    val refreshLayout: SmartRefreshLayout

    /**
     * 数据加载
     */
    val recyclerView: RecyclerView

    /**
     * Slots 4 and 5 come from the ids in sViewsWithIds. Slot 5 goes to the parent, and slot 4 is
     * not kept by this class.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component, root,
        ViewDataBinding.mapBindings(
            component,
            root,
            6,
            null,
            sViewsWithIds
        )
    )

    init {
        (bindings[0] as LinearLayoutCompat).setTag(null)
        refreshLayout = bindings[2] as SmartRefreshLayout
        refreshLayout.setTag(null)
        recyclerView = bindings[3] as RecyclerView
        recyclerView.setTag(null)
        statusView.setTag(null)
        setRootTag(root)
        // listeners
        mOnRetryClick = PositionClickListener(this, 1)
        // perform, onEvent and onItemClick each serve one listener and do not read the numbers
        // given to these listeners.
        mOnRefreshListener = EventForwarder(this, 3)
        mOnLoadMoreListener = ActionForwarder(this, 2)
        // The first pass installs these listeners on the views, so they are created before the
        // rebind is requested.
        invalidateAll()
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // The ids match the registrations in executeBindings: 0 is the tests LiveData and 1 is the
        // state StateFlow.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelTests(
                    observable as LiveData<MutableList<MyPsychologyTestData?>>,
                    fieldId
                )
            }

            1 -> {
                return onChangePresenterField(
                    observable as StateFlow<PullState>,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeViewModelTests(
        liveData: LiveData<MutableList<MyPsychologyTestData?>>,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, a change of the whole value, is handled; returning true lets the
        // framework schedule a rebind.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangePresenterField(
        observable: StateFlow<PullState>,
        fieldId: Int
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    /**
     * The presenter bit 0x8 appears only in mask 0x1d. A new adapter therefore runs setAdapterData
     * again with the current list but leaves the refresh and status views alone.
     */
    override fun setPresenter(presenter: MultiTypeAdapter?) {
        this.mPresenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    /**
     * 0x4 is in every data mask, so a new view model registers both observables again and
     * refreshes all three views.
     */
    override fun setVm(vm: MyPsychologyTestVm?) {
        this.mVm = vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(37)
        requestRebind()
    }

    /**
     * Reached through mOnLoadMoreListener, which holds this binding as its Action.
     */
    override fun perform() {
        vm?.loadData(false, true)
    }

    /**
     * Reached through mOnRefreshListener when the layout reports a pull-to-refresh.
     */
    override fun onEvent() {
        vm?.loadData(true, true)
    }

    /**
     * Retry from the status view ignores position and view and calls loadData(true, false).
     */
    override fun onItemClick(position: Int, view: View) {
        vm?.loadData(true, false)
    }

    override fun executeBindings() {
        var longValue: Long = 0
        var safe = false
        var safeList: List<MyPsychologyTestData?>? = null
        var presenterField: PullState? = null
        // Flags are snapshotted and cleared under the lock, so a change made during this pass
        // schedules another one.
        synchronized(this) {
            longValue = mDirtyFlags
            mDirtyFlags = 0
        }
        val vm = vm
        val presenterVm = presenter
        // The tests value is read for any dirty bit, even when only the presenter changed, because
        // setAdapterData needs the current list.
        if (longValue and 0x1f != 0L) {
            val liveData = vm?.tests
            updateLiveDataRegistration(0, liveData)
            if (liveData != null) {
                safeList = liveData.value
            }
            if (longValue and 0x17 != 0L) {
                // The variable safe is true only for a non-empty list. A null or empty list gives
                // 0, so false; a list of three items gives true.
                safe = (safeList?.size ?: 0) > 0
            }
            if (longValue and 0x17 != 0L) {
                val stateFlow = vm?.state
                // Registering under id 1 routes the flow's emissions to onFieldChange. With a null
                // vm the registration is dropped and presenterField stays null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow)
                if (stateFlow != null) {
                    presenterField = stateFlow.value
                }
            }
        }
        // One-time setup from the full rebind: the load-more and refresh listeners, a
        // FadeItemAnimator, an inset item decoration with the given numeric arguments, and the
        // retry listener.
        if (longValue and 0x10 != 0L) {
            with(BindingAdapters) { refreshLayout.setLoadMoreListener(mOnLoadMoreListener) }
            with(BindingAdapters) { refreshLayout.setRefreshListener(mOnRefreshListener) }
            recyclerView.setItemAnimator(FadeItemAnimator())
            with(BindingAdapters) { recyclerView.addItemInsetDecoration(0.0f,
                10.0f,
                0.0f,
                109.0f,
                10.0f
            ) }
            with(BindingAdapters) { statusView.setRetryClickListener(mOnRetryClick) }
        }
        // Example: a state change alone gives 0x2. That passes 0x16 and 0x17 but not 0x1d, so the
        // refresh and status views update while the adapter data is left untouched.
        if (longValue and 0x16 != 0L) {
            with(BindingAdapters) { refreshLayout.bindRefreshState(presenterField) }
        }
        if (longValue and 0x1d != 0L) {
            // The list is passed on as given, including null when there is no view model or no
            // value yet.
            with(BindingAdapters) { recyclerView.setAdapterData(presenterVm, safeList as List<Any>?, false) }

        }

        // The status view receives the state, the non-empty flag, and the empty-message string,
        // which is read from resources on each pass that matches.
        if (longValue and 0x17 != 0L) {
            with(BindingAdapters) { statusView.bindStatusView(presenterField, safe, statusView.getResources().getString(
                    R.string.service_empty_message
                )
            ) }
        }
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.iv_bottom_banner, 4)
            put(R.id.tvTest, 5)
        }
    }
}
