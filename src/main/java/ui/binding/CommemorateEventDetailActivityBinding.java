/*
 * Abstract data binding for the commemorate-event-detail screen. It exposes a background
 * ConstraintLayout, an image, a status view, a themed bar and a title, plus one
 * CommemorateEventDetailVm variable. The generated subclass passes these views in through the
 * constructor and implements setViewModel. The static factories obtain that subclass through
 * DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.CommemorateEventDetailVm;

public abstract class CommemorateEventDetailActivityBinding extends ViewDataBinding {
    public final ConstraintLayout clBg;
    public final AppCompatImageView imageView;
    public final MultipleStatusView statusView;
    public final AppThemeBar themeBar;
    public final AppCompatTextView titleView;
    /**
     * Null until assigned, so getViewModel may return null before setViewModel runs.
     */
    public CommemorateEventDetailVm mViewModel;

    public CommemorateEventDetailActivityBinding(DataBindingComponent _bindingComponent, View _root, ConstraintLayout clBg, AppCompatImageView imageView, MultipleStatusView statusView, AppThemeBar themeBar, AppCompatTextView titleView) {
        // The base class tracks 3 observable local fields for this layout.
        super(_bindingComponent, _root, 3);
        // clBg is a ConstraintLayout passed in separately from _root, which goes to the base
        // constructor.
        this.clBg = clBg;
        // The view fields are final, so the same views stay bound for the life of this object.
        this.imageView = imageView;
        this.statusView = statusView;
        this.themeBar = themeBar;
        this.titleView = titleView;
    }

    public abstract void setViewModel(CommemorateEventDetailVm viewModel);

    public CommemorateEventDetailVm getViewModel() {
        return mViewModel;
    }


    public static CommemorateEventDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast only holds if this layout id maps to a subclass of this type. attachToRoot
        // controls whether the view is added to root.
        return ((CommemorateEventDetailActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_commemorate_event_detail, root, attachToRoot, component));
    }

    public static CommemorateEventDetailActivityBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent, so the caller must attach the returned root and no parent
        // layout params are applied.
        return ((CommemorateEventDetailActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_commemorate_event_detail, null, false, component));
    }

    public static CommemorateEventDetailActivityBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Binds a view that was already inflated from this layout.
        return ((CommemorateEventDetailActivityBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_commemorate_event_detail));
    }
}
