/*
 * Abstract data binding for the commemorate-event-deal screen. It exposes the screen's status view
 * and themed title bar, plus two variables: a CommemorateEventDealVm and a MultiTypeAdapter named
 * presenter. The generated subclass implements both setters. The static factories create it
 * through DataBindingUtil's default component, after which the screen sets the variables and the
 * subclass binds them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.CommemorateEventDealVm;
import com.drakeet.multitype.MultiTypeAdapter;

public abstract class CommemorateEventDealActivityBinding extends ViewDataBinding {
    public final MultipleStatusView statusView;
    public final AppThemeBar themeBar;
    /**
     * Null until assigned, so getViewModel can return null before setViewModel runs.
     */
    public CommemorateEventDealVm mViewModel;
    /**
     * Holds a MultiTypeAdapter despite its name; like mViewModel it stays null until assigned.
     */
    public MultiTypeAdapter mPresenter;

    public CommemorateEventDealActivityBinding(DataBindingComponent _bindingComponent, View _root, MultipleStatusView statusView, AppThemeBar themeBar) {
        // The base class is told to track 6 observable local fields for this layout.
        super(_bindingComponent, _root, 6);
        this.statusView = statusView;
        this.themeBar = themeBar;
    }

    public abstract void setViewModel(CommemorateEventDealVm viewModel);

    public CommemorateEventDealVm getViewModel() {
        return mViewModel;
    }


    public abstract void setPresenter(MultiTypeAdapter presenter);

    public MultiTypeAdapter getPresenter() {
        return mPresenter;
    }


    public static CommemorateEventDealActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast requires this layout id to map to a subclass of this type. attachToRoot decides
        // whether the view joins root.
        return ((CommemorateEventDealActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_commemorate_event_deal, root, attachToRoot, component));
    }

    public static CommemorateEventDealActivityBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // With no parent, no parent layout params are applied, and the caller must attach the
        // returned root.
        return ((CommemorateEventDealActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_commemorate_event_deal, null, false, component));
    }

    public static CommemorateEventDealActivityBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (CommemorateEventDealActivityBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_commemorate_event_deal);
    }
}
