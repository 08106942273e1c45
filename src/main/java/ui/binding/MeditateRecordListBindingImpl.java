/*
 * Fills in the meditation record row binding. setRecord stores the record, sets bit 1 and requests
 * a rebind; invalidateAll sets bit 2. executeBindings turns either bit into three formatted texts
 * taken from the record, and wraps the duration in a string resource. Construction maps the views,
 * clears their tags, registers the binding on the root and calls invalidateAll, so the first pass
 * always runs.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateRecordData;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MeditateRecordListBindingImpl extends MeditateRecordListBinding {
    /**
     * Starts at 0, so nothing is pending until setRecord or invalidateAll() sets a bit.
     */
    public long dirtyFlags;

    public MeditateRecordListBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Four slots with null for both the include layouts and the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));

    }


    private MeditateRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The slots are not in field order: slot 1 is the created text, slot 3 the duration and
        // slot 2 the type.
        this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);

        dirtyFlags = -1L;

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.createdView.setTag(null);

        this.durationView.setTag(null);

        this.typeView.setTag(null);

        // Registers this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);

        invalidateAll();

    }


    public MeditateRecordListBindingImpl(DataBindingComponent bindingComponent, View root, AppCompatTextView createdView, AppCompatTextView durationView, AppCompatTextView typeView) {
        super(bindingComponent, root, createdView, durationView, typeView);
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setRecord(MeditateRecordData record) {
        this.mRecord = record;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        MeditateRecordData record = this.mRecord;
        // Bit 1 comes from setRecord and bit 2 from invalidateAll; either one rewrites all three
        // texts.
        long mask = flags & 3L;
        String created = null;
        String duration = null;
        String type = null;
        if (mask != 0L) {
            if (record != null) {
                created = record.getCreatedFormat();
                duration = record.getDurationFormat();
                type = record.getTypeFormat();
            }
            // The duration text is built from the format resource even when record is null; in
            // that case the argument passed is null.
            duration = durationView.getResources().getString(R.string.app_meditate_duration_total, duration);
        }
        if (mask != 0L) {
            TextViewBindingAdapter.setText(createdView, created);
            TextViewBindingAdapter.setText(durationView, duration);
            TextViewBindingAdapter.setText(typeView, type);
        }
    }
}
