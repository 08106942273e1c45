/*
 * Declares the binding type for the diary save activity layout. It exposes the content edit field,
 * the emotion image, a RecyclerView and the theme bar, plus one DiarySaveVm variable. setViewModel
 * belongs to the concrete subclass and getViewModel returns the stored field. The static factories
 * inflate or bind R.layout.app_activity_diary_save through the default DataBindingComponent and
 * cast the result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.DiarySaveVm;

public abstract class DiarySaveBinding extends ViewDataBinding {

    /**
     * Set by the concrete subclass's setViewModel; null until then.
     */
    public DiarySaveVm mViewModel;
    public final AppCompatEditText contentEdit;
    public final AppCompatImageView emoView;
    public final RecyclerView recyclerView;
    public final AppThemeBar themeBar;

    public DiarySaveBinding(DataBindingComponent _bindingComponent, View _root,
                            AppCompatEditText contentEdit, AppCompatImageView emoView,
                            RecyclerView recyclerView, AppThemeBar themeBar) {
        // Reserves one observable slot for a LiveData or observable field that the concrete
        // subclass watches.
        super(_bindingComponent, _root, 1);
        this.contentEdit = contentEdit;
        this.emoView = emoView;
        this.recyclerView = recyclerView;
        this.themeBar = themeBar;
    }

    public abstract void setViewModel(DiarySaveVm viewModel);

    public DiarySaveVm getViewModel() {
        return mViewModel;
    }


    public static DiarySaveBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (DiarySaveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_diary_save, root, attachToRoot, component);
    }

    public static DiarySaveBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Creates the view without a parent and unattached, so the caller decides where the root
        // goes.
        return (DiarySaveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_diary_save, null, false, component);
    }

    public static DiarySaveBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (DiarySaveBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_diary_save);
    }
}
