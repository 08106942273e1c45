package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.MeditateRecordData;

import textadapter.TextAdapters;

/**
 * Dirty bits: 1 is record, 2 is full rebind. Both lead to the same text update.
 */
public final class MeditateRecordListBindingImpl extends MeditateRecordListBinding {
    /**
     * Starts at 0, so nothing is pending until setRecord or J() sets a bit.
     */
    public long dirtyFlags;

    public MeditateRecordListBindingImpl(f_2 bindingComponent, View root, AppCompatTextView createdView, AppCompatTextView durationView, AppCompatTextView typeView) {
        super(bindingComponent, root, createdView, durationView, typeView);
    }

    @Override
    public final boolean H() {
        synchronized (this) {
            return (dirtyFlags != 0L);
        }
    }

    @Override
    public final void J() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        // No observed fields, so every change notification is reported as not handled.
        return false;
    }

    @Override
    public final void setRecord(MeditateRecordData record) {
        this.record = record;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        R();
    }

    @Override
    public final void j() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Snapshot and clear under the lock, so bits set during the pass wait for the next
            // one.
            dirtyFlags = 0L;
        }
        MeditateRecordData record = this.record;
        long mask = flags & 3L;
        String created = null;
        String duration = null;
        String type = null;
        if (mask != 0L) {
            // With record null, created and type stay null.
            if (record != null) {
                created = record.getCreatedFormat();
                duration = record.getDurationFormat();
                type = record.getTypeFormat();
            }
            // The duration goes through the string template even when record is null, in which
            // case the template gets a null argument.
            duration = durationView.getResources().getString(R.string.app_meditate_duration_total, duration);
        }
        if (mask != 0L) {
            TextAdapters.setText(createdView, created);
            TextAdapters.setText(durationView, duration);
            TextAdapters.setText(typeView, type);
        }
    }
}
