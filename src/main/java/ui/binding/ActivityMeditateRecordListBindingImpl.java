/*
 * Implements the record list binding. The setters and observed changes set dirty bits and request
 * a rebind. executeBindings then takes and clears the bits and updates only the views whose inputs
 * changed. It observes the view model's records LiveData and state StateFlow as local fields 0 and
 * 1, and sends the refresh and retry events back to the view model.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import app.data.PullState;
import app.listener.EventForwarder;
import app.listener.PositionClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateRecordData;
import com.sj.heartlandx.ui.vm.MeditateListVm;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Dirty bits: 0x1 records changed, 0x2 pull state changed, 0x4 view model, 0x8 adapter, 0x10 full
 * rebind. Pull to refresh reloads quietly; the status view's retry reloads with the loading view.
 */
public final class ActivityMeditateRecordListBindingImpl extends ActivityMeditateRecordListBinding
        implements EventForwarder.EventAction, PositionClickListener.ItemClickListener {
    /**
     * Maps titleBar's id to slot 4 of the five slots that the constructor asks mapBindings to
     * fill.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 4);
    }

    public final EventForwarder refreshListener;
    public final PositionClickListener retryListener;
    /**
     * The field starts with every bit set; the constructor's invalidateAll then replaces it with
     * the full-pass bit 0x10.
     */
    public long mDirtyFlags = -1L;

    public ActivityMeditateRecordListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root LinearLayoutCompat and slots 1 to 3 are the status, refresh and list
        // views passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityMeditateRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: records as 0 and state as 1.
        super(bindingComponent, root, 2, (MultipleStatusView) bindings[1], (SmartRefreshLayout) bindings[2],
                (RecyclerView) bindings[3]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Clearing the tags that mapBindings located these views by leaves them free for other
        // use.
        this.statusView.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Both listeners receive this binding, so pull to refresh arrives at onEvent and a retry
        // tap at onItemClick. They must exist before invalidateAll, because the full pass installs
        // them.
        refreshListener = new EventForwarder(this, 1);
        retryListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is vm.records and 1 is vm.state, as registered in executeBindings.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            // A records change sets 0x1 and a state change sets 0x2. In the next pass, 0x1 rebinds
            // both the list data and the status views, while 0x2 rebinds only the status views.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        // Returning true makes the data binding base class schedule a rebind for the new bit.
        return true;
    }

    @Override
    public final void setVm(MeditateListVm vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onEvent() {
        // With no view model set yet, the refresh event is dropped.
        MeditateListVm vm = this.mVm;
        if (vm != null) {
            vm.loadData(false, true);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The position and view are ignored, and every retry reloads while showing the loading
        // view.
        MeditateListVm vm = this.mVm;
        if (vm != null) {
            vm.loadData(true, false);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeditateListVm vm = this.mVm;
        RecyclerView.Adapter<?> adapter = this.mAdapter;
        List<MeditateRecordData> records = null;
        PullState state = null;
        // 0x1f covers every bit, so any pass re-reads both values and re-registers the observers.
        // This keeps them pointed at the current view model after setVm.
        if ((dirtyFlags & 0x1fL) != 0) {
            MutableLiveData<List<MeditateRecordData>> recordsData = vm != null ? vm.getRecords() : null;
            // Registering as local field 0 routes later LiveData changes to onFieldChange with id
            // 0; passing null drops the previous registration.
            updateLiveDataRegistration(0, recordsData);
            records = recordsData != null ? recordsData.getValue() : null;
            StateFlow<PullState> stateFlow = vm != null ? vm.getState() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, stateFlow);
            state = stateFlow != null ? stateFlow.getValue() : null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full pass installs the listeners, so they are set once after construction
            // rather than on every change.
            BindingAdapters.setRefreshListener(this.refreshLayout, refreshListener);
            BindingAdapters.setRetryClickListener(this.statusView, retryListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x1d is records, view model, adapter or full. Example: setAdapter alone gives 0x8,
            // which is nonzero here, so the list data is pushed to the new adapter; but 0x8 & 0x17
            // is 0, so the status views are left alone.
            BindingAdapters.setAdapterData(this.recyclerView, adapter, (List) records, false);
        }
        // 0x17 is records, state, view model or full, so a state-only change (0x2) reaches this
        // block but not the list data above.
        if ((dirtyFlags & 0x17L) != 0) {
            BindingAdapters.bindRefreshState(this.refreshLayout, state);
            // hasData is true only for a non-null, non-empty list: an empty list or a view model
            // with no records value both give false.
            BindingAdapters.bindStatusView(this.statusView, state, records != null && !records.isEmpty(),
                    this.statusView.getResources().getString(R.string.service_empty_message));
        }
    }
}
