/*
 * Abstract data binding for the my-psychology screen. It exposes the screen's status view and a
 * text view, plus two variables: a MyPsychologyTestVm and a MultiTypeAdapter named presenter. The
 * generated subclass implements the setters, and the static factories obtain it through
 * DataBindingUtil's default component.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MyPsychologyTestVm;
import com.drakeet.multitype.MultiTypeAdapter;

public abstract class MyPsychologyActivityBinding extends ViewDataBinding {
    public final MultipleStatusView statusView;
    public final AppCompatTextView textView;
    /**
     * The variable is named vm here, so its accessors are setVm and getVm; it is null until
     * assigned.
     */
    public MyPsychologyTestVm mVm;
    /**
     * A MultiTypeAdapter despite its name; null until assigned.
     */
    public MultiTypeAdapter mPresenter;

    public MyPsychologyActivityBinding(DataBindingComponent _bindingComponent, View _root, MultipleStatusView statusView, AppCompatTextView textView) {
        // The base class tracks 2 observable local fields for this layout.
        super(_bindingComponent, _root, 2);
        this.statusView = statusView;
        this.textView = textView;
    }

    public abstract void setVm(MyPsychologyTestVm viewModel);

    public MyPsychologyTestVm getVm() {
        return mVm;
    }


    public abstract void setPresenter(MultiTypeAdapter presenter);

    public MultiTypeAdapter getPresenter() {
        return mPresenter;
    }


    public static MyPsychologyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the default mapper makes sure it is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast requires this layout id to map to a subclass of this type. attachToRoot decides
        // whether the view is added to root.
        return ((MyPsychologyActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_my_psychology, root, attachToRoot, component));
    }

    public static MyPsychologyActivityBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates without a parent, so no parent layout params apply and the caller must attach
        // the root.
        return ((MyPsychologyActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_my_psychology, null, false, component));
    }

    public static MyPsychologyActivityBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Binds a view that was already inflated from this layout.
        return (MyPsychologyActivityBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_my_psychology);
    }
}
