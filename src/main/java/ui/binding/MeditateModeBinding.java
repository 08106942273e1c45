/*
 * Declares the binding type for the meditate mode layout. It holds a selected flag and a
 * MeditateMode for a generated subclass to apply to the views. The static inflate and bind methods
 * use the default component and this layout resource and cast the result to this type. The setters
 * are abstract, while the getters return the stored fields as the subclass last set them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateMode;

public abstract class MeditateModeBinding extends ViewDataBinding {

    /**
     * Boxed, so null is a possible value besides true and false.
     */
    public Boolean mSelected;

    public MeditateMode mMode;

    public MeditateModeBinding(Object bindingComponent, int localFieldCount, View root) {
        // localFieldCount is passed through, so the subclass decides how many observable sources
        // it registers.
        super(bindingComponent, root, localFieldCount);
    }

    public static MeditateModeBinding inflate(
            LayoutInflater inflater) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (MeditateModeBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_meditate_mode, null, false, component);
    }

    public static MeditateModeBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // With attachToParent true the inflated root is added to parent.
        return (MeditateModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_meditate_mode, parent, attachToParent, component);
    }

    public static MeditateModeBinding bind(View view) {
        // loads the shared binder mapper
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The cast assumes the view was inflated from the meditate mode layout.
        return (MeditateModeBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_meditate_mode);
    }

    /**
     * The implementation stores the flag in mSelected. getSelected returns whatever was last
     * stored.
     */
    public abstract void setSelected(Boolean selected);

    public Boolean getSelected() {
        return mSelected;
    }


    /**
     * The implementation stores the mode in mMode for the next binding pass.
     */
    public abstract void setMode(MeditateMode mode);

    public MeditateMode getMode() {
        return mMode;
    }

}
