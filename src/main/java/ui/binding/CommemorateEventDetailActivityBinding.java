package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.CommemorateEventDetailVm;

/**
 * Abstract binding for app_activity_commemorate_event_detail. It has five fixed views and a view
 * model set via setViewModel.
 */
public abstract class CommemorateEventDetailActivityBinding extends n_2 {
    public final ConstraintLayout rootView;
    public final AppCompatImageView imageView;
    public final MultipleStatusView statusView;
    public final AppThemeBar themeBar;
    public final AppCompatTextView titleView;
    public CommemorateEventDetailVm mViewModel;

    public CommemorateEventDetailActivityBinding(f_2 _bindingComponent, View _root, ConstraintLayout rootView, AppCompatImageView imageView, MultipleStatusView statusView, AppThemeBar themeBar, AppCompatTextView titleView) {
        // 3 fills the slot that sibling bindings name _localFieldCount.
        super(_bindingComponent, 3, _root);
        // rootView is a ConstraintLayout passed in separately from _root, which goes to the base
        // constructor.
        this.rootView = rootView;
        this.imageView = imageView;
        this.statusView = statusView;
        this.themeBar = themeBar;
        this.titleView = titleView;
    }

    public abstract void setViewModel(CommemorateEventDetailVm viewModel);

    public static CommemorateEventDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBinderMapperImpl mapper = g_2.a;
        // Throws ClassCastException if this layout resolves to a different binding class.
        return ((CommemorateEventDetailActivityBinding) n_2.I(inflater, R.layout.app_activity_commemorate_event_detail, root, attachToRoot, null));
    }

    public static CommemorateEventDetailActivityBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((CommemorateEventDetailActivityBinding) n_2.I(inflater, R.layout.app_activity_commemorate_event_detail, null, false, null));
    }

    public static CommemorateEventDetailActivityBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((CommemorateEventDetailActivityBinding) n_2.f(null, R.layout.app_activity_commemorate_event_detail, view));
    }
}
