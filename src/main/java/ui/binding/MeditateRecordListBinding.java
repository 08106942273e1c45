package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.f_2;
import androidx.databinding.g_2;
import androidx.databinding.n_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateRecordData;

/**
 * Binding for app_binder_meditate_record_list. It shows created time, duration and type for one
 * MeditateRecordData, and record is set through setRecord.
 */
public abstract class MeditateRecordListBinding extends n_2 {

    /**
     * Assigning the field directly sets no dirty bit in MeditateRecordListBindingImpl, while
     * setRecord sets bit 1.
     */
    public MeditateRecordData record;
    public final AppCompatTextView createdView;
    public final AppCompatTextView durationView;
    public final AppCompatTextView typeView;

    public MeditateRecordListBinding(f_2 _bindingComponent, View _root, AppCompatTextView createdView, AppCompatTextView durationView, AppCompatTextView typeView) {
        super(_bindingComponent, 0, _root);
        this.createdView = createdView;
        this.durationView = durationView;
        this.typeView = typeView;
    }

    public abstract void setRecord(MeditateRecordData record);

    public static MeditateRecordListBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot) {
        // reads the shared binder mapper before inflating
        DataBinderMapperImpl mapper = g_2.a;
        return (MeditateRecordListBinding) n_2.I(inflater, R.layout.app_binder_meditate_record_list, root, attachToRoot, null);
    }

    public static MeditateRecordListBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = g_2.a;
        // Same layout as the three-argument overload, but with no parent and no attaching.
        return (MeditateRecordListBinding) n_2.I(inflater, R.layout.app_binder_meditate_record_list, null, false, null);
    }

    public static MeditateRecordListBinding bind(View view) {
        DataBinderMapperImpl mapper = g_2.a;
        // The cast throws ClassCastException if the returned binding is not this type.
        return (MeditateRecordListBinding) n_2.f(null, R.layout.app_binder_meditate_record_list, view);
    }
}
