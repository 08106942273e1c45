package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.app.binding.ui.widget.AppThemeBar;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.DiarySaveVm;

/**
 * Binding for app_activity_diary_save, exposing the edit field, image, list and theme bar.
 * viewModel is meant to be set through setViewModel.
 */
public abstract class DiarySaveBinding extends n_2 {

    /**
     * Public and mutable. Assigning it directly skips setViewModel.
     */
    public DiarySaveVm viewModel;
    public final AppCompatEditText contentEdit;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;
    public final AppThemeBar themeBar;

    public DiarySaveBinding(f_2 _bindingComponent, View _root,
                            AppCompatEditText contentEdit, AppCompatImageView imageView,
                            RecyclerView recyclerView, AppThemeBar themeBar) {
        super(_bindingComponent, 1, _root);
        this.contentEdit = contentEdit;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.themeBar = themeBar;
    }

    public abstract void setViewModel(DiarySaveVm viewModel);

    public static DiarySaveBinding inflate(LayoutInflater inflater,
                                           ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = g_2.a;
        return (DiarySaveBinding) n_2.I(inflater, R.layout.app_activity_diary_save, root, attachToRoot, null);
    }

    public static DiarySaveBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        // Same layout as the three-argument overload, but with no parent and no attaching.
        return (DiarySaveBinding) n_2.I(inflater, R.layout.app_activity_diary_save, null, false, null);
    }

    public static DiarySaveBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if the returned binding is not this type.
        return (DiarySaveBinding) n_2.f(null, R.layout.app_activity_diary_save, view);
    }
}
