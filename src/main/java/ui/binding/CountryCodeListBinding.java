/*
 * Drives the country code screen's status view from a CountryCodeVm. The view model's country list
 * live data and its pull state flow decide what the status view shows, and a retry click asks the
 * view model to load data again. During a pass the binding reads both sources from the current
 * model and registers them as local fields 0 and 1. Their changes come back through onFieldChange,
 * which sets the matching bit so another pass runs. The retry listener is attached only on a full
 * rebind, while the status view is updated on every pass.
 */
package ui.binding;

import android.util.SparseIntArray;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import app.data.PullState;
import app.listener.PositionClickListener;
import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CountryCodeBean;
import com.sj.heartlandx.ui.vm.CountryCodeVm;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * Dirty bits: 0x1 for a change in the country list, 0x2 for a change in pull state, 0x4 for a new
 * view model and 0x8 for a full rebind from invalidateAll().
 */
public final class CountryCodeListBinding extends CountryCodeBinding implements PositionClickListener.ItemClickListener {

    /**
     * The title bar and the indexable layout have no binding expressions, so they are found by id
     * in slots 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.indexableLayout, 3);
    }

    /**
     * Relays retry clicks to this binding's onItemClick.
     */
    public final PositionClickListener clickHandler;

    /**
     * Any non-zero value counts as pending. The constructor's invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1;

    public CountryCodeListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, status view, title bar and indexable layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CountryCodeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (IndexableLayout) bindings[3], (MultipleStatusView) bindings[1]);
        // The title bar is cast but kept in no field. The cast still throws if the layout puts
        // another view type in that slot.
        final AppThemeBar titleBar = (AppThemeBar) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        statusView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so the field is already set when a pass attaches it to the status
        // view.
        clickHandler = new PositionClickListener(this, 1);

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
            // Replaces any pending bits. Bit 0x8 alone still falls in mask 0xf, so the sources are
            // re-read as well.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Local field ids match the registration calls in executeBindings: 0 is the country list live
     * data and 1 is the pull state flow. Other ids report no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeCountryCodes((androidx.lifecycle.MutableLiveData<List<CountryCodeBean>>) object, fieldId);
            }
            case 1: {
                return onChangeVMPullStateFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeCountryCodes(androidx.lifecycle.MutableLiveData<List<CountryCodeBean>> countryCodes, int fieldId) {
        // Only field id 0 marks the list dirty. Any other id is reported as no change and does not
        // schedule a pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVMPullStateFlow(kotlinx.coroutines.flow.StateFlow pullStateFlow, int fieldId) {
        // Same rule for the pull state flow: only field id 0 sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(CountryCodeVm vm) {
        this.mViewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    /**
     * Position and view are ignored, so any retry click reloads through the current view model.
     * Clicks do nothing while no view model is set.
     */
    @Override
    public final void onItemClick(int position, View v) {
        CountryCodeVm viewModel = this.mViewModel;

        if (viewModel != null) {
            viewModel.loadData();
        }
    }

    @Override
    public final void executeBindings() {
        // The snapshot and the reset happen under the lock, so changes reported during the pass
        // schedule a fresh pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountryCodeVm vm = this.mViewModel;
        boolean hasCountryCodes = false;
        PullState pullState = null;

        // Runs on any bit, so even a full rebind re-reads the model's sources and refreshes both
        // registrations.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.lifecycle.MutableLiveData<List<CountryCodeBean>> countryCodesLiveData;
            kotlinx.coroutines.flow.StateFlow pullStateFlow;
            if (vm != null) {
                // read vm.countryCodes and vm.pullStateFlow
                countryCodesLiveData = vm.getCountryCodes();
                pullStateFlow = vm.getState();
            } else {
                pullStateFlow = null;
                countryCodesLiveData = null;
            }
            // Registering during the pass keeps observation pointed at the sources of whichever
            // model is current.
            updateLiveDataRegistration(0, countryCodesLiveData);
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, pullStateFlow);

            List<CountryCodeBean> countryCodes;
            if (countryCodesLiveData != null) {
                countryCodes = countryCodesLiveData.getValue();
            } else {
                countryCodes = null;
            }
            if (pullStateFlow != null) {
                // The cast assumes the flow emits PullState values.
                pullState = (PullState) pullStateFlow.getValue();
            }
            // Example: no model, a null value or an empty list gives size 0, so hasCountryCodes
            // stays false. Three countries give 3 > 0, which makes it true.
            if ((countryCodes != null ? countryCodes.size() : 0) > 0) {
                hasCountryCodes = true;
            }
        }
        // Only bit 0x8 attaches the listener, so a new view model does not re-attach it. The
        // handler reads mViewModel at click time instead.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setRetryClickListener(this.statusView, this.clickHandler);
        }
        // Passes the pull state, whether any countries exist and a fixed message literal. With no
        // model the pull state passed is null.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.bindStatusView(this.statusView, pullState, hasCountryCodes, "暂无数据");
        }
    }
}
