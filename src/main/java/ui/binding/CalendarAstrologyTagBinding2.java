/*
 * Binds one text view in the layout to the text of a CalendarAstrologyTagBinder.Item. setItem
 * stores the item and sets bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears
 * the bits under the instance lock, and when either bit is set it writes the item's text into the
 * view, or null when there is no item. The constructors map the inflated view, clear its tag and
 * request a first full pass.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.sj.heartlandx.ui.binder.CalendarAstrologyTagBinder;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CalendarAstrologyTagBinding2 extends CalendarAstrologyTagBinding {

    /**
     * Pending-change bits, read and written only inside synchronized (this). Zero means the view
     * already shows the current item.
     */
    public long dirtyFlags;

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Reads the bits under the same lock the setters use, so it reports true from a setter's call
     * until the next pass clears them.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits rather than adding to them. Bit 0x2 still falls inside the pass
     * mask 0x3, so the next pass rewrites the text.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(CalendarAstrologyTagBinder.Item item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The snapshot and the reset happen in one locked step. A setItem made while the view is
        // being written sets its bit again and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarAstrologyTagBinder.Item item = this.mItem;
        String itemText = null;

        // Example: after only setItem the snapshot is 0x1, and 0x1 & 0x3 is non-zero, so the text
        // is read. With a null item, itemText stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.text
                itemText = item.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }

    public CalendarAstrologyTagBinding2(DataBindingComponent bindingComponent, View root) {

        // Uses one slot, the text view at index 0, which is also the layout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));

    }


    private CalendarAstrologyTagBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        this(bindingComponent, root, (AppCompatTextView) bindings[0]);

        // Any non-zero value counts as pending. The invalidateAll call below replaces it with 0x2.
        dirtyFlags = -1L;

        this.textView.setTag(null);

        setRootTag(root);

        invalidateAll();

    }


    public CalendarAstrologyTagBinding2(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        super(bindingComponent, root, textView);
    }
}
