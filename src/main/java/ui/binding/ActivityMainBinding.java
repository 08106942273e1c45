package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sj.heartlandx.R;

/**
 * Base binding for the main activity layout. It holds only the TabLayout and ViewPager2 that have
 * ids, with no layout variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
                               TabLayout tabLayout, ViewPager2 viewPager) {
        // Zero local fields, since nothing in this layout is observed.
        super(_bindingComponent, 0, _root);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityMainBinding) ViewDataBinding.inflate(inflater, R.layout.app_activity_main, root, attachToRoot, null);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // With a null root the view gets no parent, so the root's layout params from the XML are
        // not applied.
        return (ActivityMainBinding) ViewDataBinding.inflate(inflater, R.layout.app_activity_main, null, false, null);
    }

    public static ActivityMainBinding bind(View view) {
        // reading the mapper makes sure DataBindingUtil is initialized
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // The view passed in should be the root of an app_activity_main layout.
        return (ActivityMainBinding) ViewDataBinding.f(null, R.layout.app_activity_main, view);
    }
}
