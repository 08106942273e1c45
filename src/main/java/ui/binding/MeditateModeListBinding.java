/*
 * Fills the meditate mode dialog's list from a MeditateModeVm and an adapter. setViewModel and
 * setListener each store their value, set a bit and request a pass. Each pass reads the view
 * model's modes live data and registers it as local field 0, so later value changes re-enter
 * through onFieldChange. It then hands the current list and the adapter to
 * BindingAdapters.setAdapterData. The item animator and spacing are set only on the full rebind
 * from invalidateAll, and the confirm button is passed to the parent type without any binding.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateMode;
import com.sj.heartlandx.ui.vm.MeditateModeVm;

import java.util.List;

import com.drakeet.multitype.MultiTypeAdapter;

/**
 * Dirty bits: 0x1 for a change in the modes live data, 0x2 for a new view model, 0x4 for a new
 * listener and 0x8 for a full rebind from invalidateAll().
 */
public final class MeditateModeListBinding extends MeditateModeDialogBinding {

    /**
     * Only the confirm button is found by id. The root and the list are found through their
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 2);
    }

    /**
     * Slot 1 of the layout, and the only view whose contents this binding sets.
     */
    public final RecyclerView recyclerView;

    /**
     * Any non-zero value counts as pending. The constructor's invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1;

    public MeditateModeListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, list and confirm button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MeditateModeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        recyclerView = (RecyclerView) bindings[1];
        recyclerView.setTag(null);
        setRootTag(root);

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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits. Bit 0x8 falls in mask 0xf, so the modes are also re-read
            // and re-registered.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Only local field 0, the modes live data, is registered, so any other id reports no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeVMModesLiveData((androidx.lifecycle.MutableLiveData<List<MeditateMode>>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeVMModesLiveData(androidx.lifecycle.MutableLiveData<List<MeditateMode>> modes, int fieldId) {
        // Only field id 0 marks the list dirty and triggers another pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setListener(MultiTypeAdapter uiStateListener) {
        this.mListener = uiStateListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setViewModel(MeditateModeVm vm) {
        this.mViewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The snapshot and the reset happen under the lock, so a live data change during the pass
        // schedules a new one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MeditateModeVm vm = this.mViewModel;
        MultiTypeAdapter uiStateListener = this.mListener;
        androidx.lifecycle.MutableLiveData<List<MeditateMode>> modesLiveData = null;
        List<MeditateMode> vmModes = null;

        // Example: a new listener alone gives 0x4. This still re-reads the modes, so the new
        // adapter receives the current list.
        if ((dirtyFlags & 0xfL) != 0) {
            if (vm != null) {
                // read vm.modesLiveData
                modesLiveData = vm.getModes();
            }
            // With no view model null is registered, which stops observing the previous model's
            // live data.
            updateLiveDataRegistration(0, modesLiveData);

            if (modesLiveData != null) {
                // read vm.modesLiveData.getValue()
                vmModes = modesLiveData.getValue();
            }
        }
        // Runs once per full rebind. Listener, view model and live data changes skip it.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.disableItemAnimator(this.recyclerView);
            BindingAdapters.addItemSpacing(this.recyclerView, 12f, 12f);
        }
        // A null list is passed when there is no model or the live data holds no value yet.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.setAdapterData(this.recyclerView, uiStateListener, vmModes, false);
        }
    }
}
