package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateMode;
import com.sj.heartlandx.ui.vm.MeditateModeVm;

import java.util.List;

import state.UiState;

/**
 * Dirty bits: 0x1 for a change in the modes live data, 0x2 for a new view model, 0x4 for a new
 * listener and 0x8 for a full rebind from J().
 */
public final class MeditateModeListBinding extends MeditateModeDialogBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the confirm button in slot 2, which the constructor passes to the superclass.
        sViewsWithIds.put(R.id.btn_confirm, 2);
    }

    public final RecyclerView recyclerView;

    public long dirtyFlags = -1;

    public MeditateModeListBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.n_2.M(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MeditateModeListBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        recyclerView = (RecyclerView) bindings[1];
        recyclerView.setTag(null);
        U(root);

        J();
    }

    @Override
    public final boolean H() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void J() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            // Local field 0 is the modes live data passed in j(); any other id is ignored.
            case 0: {
                return onChangeVMModesLiveData((androidx.lifecycle.i0_2<List<MeditateMode>>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeVMModesLiveData(androidx.lifecycle.i0_2<List<MeditateMode>> modes, int fieldId) {
        // Only field id 0 marks the list dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setListener(UiState uiStateListener) {
        this.listener = uiStateListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        R();
    }

    @Override
    public final void setViewModel(MeditateModeVm vm) {
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        R();
    }

    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MeditateModeVm vm = this.viewModel;
        UiState uiStateListener = this.listener;
        androidx.lifecycle.i0_2<List<MeditateMode>> modesLiveData = null;
        List<MeditateMode> vmModes = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (vm != null) {
                // read vm.modesLiveData
                modesLiveData = vm.modes;
            }
            // Passes the live data, which may be null, with local field id 0, the id that P sends
            // to onChangeVMModesLiveData.
            V(0, modesLiveData);

            if (modesLiveData != null) {
                // read vm.modesLiveData.getValue()
                vmModes = modesLiveData.d();
            }
        }
        // Runs only under bit 0x8, not on data, view model or listener changes.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.disableItemAnimator(this.recyclerView);
            BindingAdapters.addItemSpacing(this.recyclerView, 12f, 12f);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Runs on any dirty bit; with no view model, or no live data value, the list passed is
            // null.
            BindingAdapters.setAdapterData(this.recyclerView, uiStateListener, vmModes, false);
        }
    }
}
