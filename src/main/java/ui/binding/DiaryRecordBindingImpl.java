/*
 * Binds the diary record screen: a status view, a refresh layout and a list are driven by a
 * DiaryRecordVm's records LiveData, its PullState StateFlow and a MultiTypeAdapter supplied by the
 * caller. Setters and observer callbacks only set dirty bits and request a rebind. executeBindings
 * then reads the view model, refreshes the observer registrations and pushes values to the views
 * through BindingAdapters, running only the steps whose bits are set. This object also serves as
 * all three listener callbacks, and each one calls the view model's loadData when a view model is
 * set.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import app.listener.ActionForwarder;
import app.listener.EventForwarder;
import app.listener.PositionClickListener;
import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sj.heartlandx.R;
import kotlinx.coroutines.flow.StateFlow;
import app.data.PullState;

import java.util.List;

public final class DiaryRecordBindingImpl extends DiaryRecordBinding implements EventForwarder.EventAction, PositionClickListener.ItemClickListener, ActionForwarder.Action {

    /**
     * Gives the title bar slot 4 and the add button slot 5; slots 1 to 3 (status view, refresh
     * layout, list) are not in this map.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.title_bar, 4);
        VIEW_ID_MAP.put(R.id.iv_add_diary, 5);
    }

    public final MultipleStatusView statusView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final PositionClickListener retryListener;
    public final EventForwarder refreshListener;
    public final ActionForwarder loadMoreListener;
    // bits: 1 records, 2 state, 4 item, 8 view model, 16 full rebind
    public long dirtyFlags = -1L;

    public DiaryRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    private DiaryRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[5]);
        // The title bar is cast here but not kept in a field.
        AppThemeBar titleBar = (AppThemeBar) bindings[4];

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.statusView = (MultipleStatusView) bindings[1];
        this.statusView.setTag(null);

        this.refreshLayout = (SmartRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);

        this.recyclerView = (RecyclerView) bindings[3];
        recyclerView.setTag(null);

        setRootTag(root);

        // Each forwarder calls back into this object: refresh events reach onEvent, retry clicks
        // reach onItemClick and load-more actions reach perform.
        this.refreshListener = new EventForwarder(this, 3);
        this.retryListener = new PositionClickListener(this, 1);
        this.loadMoreListener = new ActionForwarder(this, 2);
        // invalidateAll() comes last because it sets bit 16, and the bit-16 pass in j() hands the three
        // listeners to the views, so they must already be assigned.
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
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRecords((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelState((StateFlow) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole LiveData changed; any other field id is ignored and reported as
     * not handled.
     */
    private boolean onChangeViewModelRecords(androidx.lifecycle.MutableLiveData ViewModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(StateFlow ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setState(com.drakeet.multitype.MultiTypeAdapter item) {
        this.mState = item;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void setViewModel(com.sj.heartlandx.ui.vm.DiaryRecordVm viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void perform() {
        // Reads the field once into a local, so the null check and the call use the same view
        // model; with no view model the callback does nothing.
        com.sj.heartlandx.ui.vm.DiaryRecordVm viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.loadData(false, true);
        }
    }

    @Override
    public final void onEvent() {
        com.sj.heartlandx.ui.vm.DiaryRecordVm viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.loadData(true, true);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        com.sj.heartlandx.ui.vm.DiaryRecordVm viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.loadData(true, false);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        com.drakeet.multitype.MultiTypeAdapter item = this.mState;
        com.sj.heartlandx.ui.vm.DiaryRecordVm viewModel = this.mViewModel;
        // 0x1D covers bits 1, 4, 8 and 16, so the adapter data is rebound when the records, the
        // adapter, the view model or everything changes, but not on a state-only change.
        long mask = flags & 0x1DL;
        PullState state1;
        List<Object> viewModelRecords;
        boolean recordsSize;
        // Runs for any dirty bit. Example: after only setState, flags is 4, so the records are
        // re-read, but 4 & 0x1B is 0, so recordsSize stays false, state1 stays null and only
        // setAdapterData runs below.
        if ((flags & 0x1FL) != 0L) {
            androidx.lifecycle.MutableLiveData<List<Object>> records = viewModel != null ? viewModel.getRecords() : null;
            // Re-registering slot 0 moves the observer to the current view model's LiveData, and
            // drops it when the view model or its records are null.
            updateLiveDataRegistration(0, records);
            viewModelRecords = records != null ? records.getValue() : null;
            long statusMask = flags & 0x1BL;
            // True only when the status step will run and the list is non-empty; a null list
            // counts as size 0. With 3 records and flags 1 it is true.
            recordsSize = statusMask != 0L && (viewModelRecords != null ? viewModelRecords.size() : 0) > 0;
            if (statusMask != 0L) {
                StateFlow state = viewModel != null ? viewModel.getState() : null;
                // Slot 1 watches the state flow the same way, and its current value is read
                // straight away as a PullState.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, state);
                state1 = state != null ? (PullState) state.getValue() : null;
            } else {
                state1 = null;
            }
        } else {
            recordsSize = false;
            state1 = null;
            viewModelRecords = null;
        }
        // Only invalidateAll sets bit 16, so this setup runs at construction and on later full
        // rebinds, not on data changes.
        if ((0x10L & flags) != 0L) {
            BindingAdapters.setRetryClickListener(statusView, retryListener);
            BindingAdapters.setLoadMoreListener(refreshLayout, loadMoreListener);
            BindingAdapters.setRefreshListener(refreshLayout, refreshListener);
            BindingAdapters.addItemInsetDecoration(recyclerView, 0.0F, 0.0F, 0.0F, 16.0F, 0.0F);
        }
        if ((0x1BL & flags) != 0L) {
            BindingAdapters.bindStatusView(statusView, state1, recordsSize, null);
        }
        // 0x1A leaves out bit 1, because the refresh state depends only on the state flow and the
        // view model, not on the records.
        if ((flags & 0x1AL) != 0L) {
            BindingAdapters.bindRefreshState(refreshLayout, state1);
        }
        if (mask != 0L) {
            BindingAdapters.setAdapterData(recyclerView, item, viewModelRecords, false);
        }
    }
}
