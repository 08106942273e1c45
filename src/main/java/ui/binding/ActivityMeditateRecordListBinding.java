/*
 * Declares the views and variables of the record list layout for data binding. The concrete
 * subclass implements the setters and the rebinding. The static methods inflate the layout, or
 * bind a view already inflated from it, through DataBindingUtil's default component, and cast the
 * result to this type.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView;
import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.vm.MeditateListVm;

/**
 * Binding for app_activity_meditate_record_list: the meditation records of MeditateListVm in a
 * refreshable list behind a status view. The list adapter is set through setAdapter.
 */
public abstract class ActivityMeditateRecordListBinding extends ViewDataBinding {
    public final MultipleStatusView statusView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    /**
     * Written by the subclass's setVm and read when it binds; getVm returns it, and it is null
     * until a view model is set.
     */
    public MeditateListVm mVm;
    /**
     * Written by setAdapter and returned by getAdapter; it is null until an adapter is set.
     */
    public RecyclerView.Adapter<?> mAdapter;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its observer slots by it; the
     * subclass passes 2, for records and state.
     */
    public ActivityMeditateRecordListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            MultipleStatusView statusView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setVm(MeditateListVm vm);

    public MeditateListVm getVm() {
        return mVm;
    }

    public abstract void setAdapter(RecyclerView.Adapter<?> adapter);

    public RecyclerView.Adapter<?> getAdapter() {
        return mAdapter;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters; with true, the inflated view
     * is also added to root.
     */
    public static ActivityMeditateRecordListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ActivityMeditateRecordListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditate_record_list, root, attachToRoot, component);
    }

    /**
     * This one-argument form is the overload that BaseBindingActivity looks up by reflection; with
     * no parent, the root view gets no layout parameters from one.
     */
    public static ActivityMeditateRecordListBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ActivityMeditateRecordListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_activity_meditate_record_list, null, false, component);
    }

    public static ActivityMeditateRecordListBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (ActivityMeditateRecordListBinding) ViewDataBinding.bind(component, view, R.layout.app_activity_meditate_record_list);
    }
}
