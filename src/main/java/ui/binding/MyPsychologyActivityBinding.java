package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MyPsychologyTestVm;
import state.UiState;

/**
 * Abstract binding for app_activity_my_psychology. The views are final and set once; the view
 * model and presenter are assigned through the abstract setters.
 */
public abstract class MyPsychologyActivityBinding extends n_2 {
    public final MultipleStatusView statusView;
    public final AppCompatTextView textView;
    public MyPsychologyTestVm mViewModel;
    public UiState mPresenter;

    public MyPsychologyActivityBinding(f_2 _bindingComponent, View _root, MultipleStatusView statusView, AppCompatTextView textView) {
        // 2 fills the slot that sibling bindings name _localFieldCount.
        super(_bindingComponent, 2, _root);
        this.statusView = statusView;
        this.textView = textView;
    }

    public abstract void setViewModel(MyPsychologyTestVm viewModel);

    public abstract void setPresenter(UiState presenter);

    public static MyPsychologyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if this layout ever resolves to a different binding
        // class.
        return ((MyPsychologyActivityBinding) n_2.I(inflater, R.layout.app_activity_my_psychology, root, attachToRoot, null));
    }

    public static MyPsychologyActivityBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        return ((MyPsychologyActivityBinding) n_2.I(inflater, R.layout.app_activity_my_psychology, null, false, null));
    }

    public static MyPsychologyActivityBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        return (MyPsychologyActivityBinding) n_2.f(null, R.layout.app_activity_my_psychology, view);
    }
}
