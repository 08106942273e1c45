package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.CommemorateEventDealVm;
import state.UiState;

/**
 * Abstract binding for app_activity_commemorate_event_deal. The status view and theme bar are
 * final; the view model and presenter are assigned by the abstract setters.
 */
public abstract class CommemorateEventDealActivityBinding extends n_2 {
    public final MultipleStatusView statusView;
    public final AppThemeBar themeBar;
    public CommemorateEventDealVm mViewModel;
    public UiState mPresenter;

    public CommemorateEventDealActivityBinding(f_2 _bindingComponent, View _root, MultipleStatusView statusView, AppThemeBar themeBar) {
        // 6 fills the slot that sibling bindings name _localFieldCount. It is fixed here, not
        // taken from the caller.
        super(_bindingComponent, 6, _root);
        this.statusView = statusView;
        this.themeBar = themeBar;
    }

    public abstract void setViewModel(CommemorateEventDealVm viewModel);

    public abstract void setPresenter(UiState presenter);

    public static CommemorateEventDealActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBinderMapperImpl mapper = g_2.a;
        // Throws ClassCastException if this layout resolves to a different binding class.
        return ((CommemorateEventDealActivityBinding) n_2.I(inflater, R.layout.app_activity_commemorate_event_deal, root, attachToRoot, null));
    }

    public static CommemorateEventDealActivityBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((CommemorateEventDealActivityBinding) n_2.I(inflater, R.layout.app_activity_commemorate_event_deal, null, false, null));
    }

    public static CommemorateEventDealActivityBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        return (CommemorateEventDealActivityBinding) n_2.f(null, R.layout.app_activity_commemorate_event_deal, view);
    }
}
