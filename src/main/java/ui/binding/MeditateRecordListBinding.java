/*
 * Declares the binding type for one row of the meditation record list. It exposes the created,
 * duration and type text views and one MeditateRecordData variable. MeditateRecordListBindingImpl
 * turns the record into the three texts. The static factories inflate or bind
 * R.layout.app_binder_meditate_record_list through the default DataBindingComponent and cast the
 * result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateRecordData;

public abstract class MeditateRecordListBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setRecord and read back when bindings run.
     */
    public MeditateRecordData mRecord;
    public final AppCompatTextView createdView;
    public final AppCompatTextView durationView;
    public final AppCompatTextView typeView;

    public MeditateRecordListBinding(DataBindingComponent _bindingComponent, View _root, AppCompatTextView createdView, AppCompatTextView durationView, AppCompatTextView typeView) {
        // No observable fields: a row changes only when setRecord or invalidateAll is called.
        super(_bindingComponent, _root, 0);
        this.createdView = createdView;
        this.durationView = durationView;
        this.typeView = typeView;
    }

    public abstract void setRecord(MeditateRecordData record);

    public MeditateRecordData getRecord() {
        return mRecord;
    }


    public static MeditateRecordListBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (MeditateRecordListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_meditate_record_list, root, attachToRoot, component);
    }

    public static MeditateRecordListBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (MeditateRecordListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_binder_meditate_record_list, null, false, component);
    }

    public static MeditateRecordListBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return (MeditateRecordListBinding) ViewDataBinding.bind(component, view, R.layout.app_binder_meditate_record_list);
    }
}
