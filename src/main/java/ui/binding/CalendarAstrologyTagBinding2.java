package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sj.heartlandx.ui.binder.CalendarAstrologyTagBinder;

import text.TextBindingAdapter;

/**
 * Bit 0x1 marks a new item and bit 0x2 a full rebind; j() refreshes the text when either is set.
 */
public final class CalendarAstrologyTagBinding2 extends CalendarAstrologyTagBinding {

    public long dirtyFlags;

    @Override
    public final boolean H() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void J() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setItem(CalendarAstrologyTagBinder.Item item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        R();
    }

    /**
     * Takes and clears the flags in one locked step, so a flag set while views are updated stays
     * for the next pass.
     */
    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarAstrologyTagBinder.Item item = this.item;
        String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves itemText null, and that null is still handed to the text adapter.
            if (item != null) {
                // read item.text
                itemText = item.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.textView, itemText);
        }
    }

    public CalendarAstrologyTagBinding2(androidx.databinding.f_2 bindingComponent, View root, AppCompatTextView textView) {
        super(bindingComponent, root, textView);
    }
}
