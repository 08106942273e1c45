/*
 * Typed view binding for the app_activity_main layout, exposing its TabLayout and ViewPager2 as
 * final fields set once at construction. Instances come from the static inflate and bind
 * factories, which go through ViewDataBinding and the default DataBindingComponent so that the
 * registered mapper creates the concrete class for this layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sj.heartlandx.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
                               TabLayout tabLayout, ViewPager2 viewPager) {
        // A local field count of 0 means no observable fields are tracked, so no onFieldChange
        // listeners are registered.
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Inflates under root and attaches only when attachToRoot is true; the result is cast, so the
     * layout must map to this binding type.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_main, root, attachToRoot, component);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_main, null, false, component);
    }

    /**
     * Binds a view of this layout that is already inflated instead of inflating a new one.
     */
    public static ActivityMainBinding bind(View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ActivityMainBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_main);
    }
}
