/*
 * Binds one month cell of a calendar list. A CalendarMonthBinder.Item fills the month and year
 * labels, seven weekday headers and an expand/collapse toggle, while a MultiTypeAdapter and a day
 * list feed the nested RecyclerView. Each typed setter stores its value, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits under
 * the lock and refreshes only the views whose bits are set. Bit 0x8 is the full-refresh bit
 * written by invalidateAll, which the constructor calls, so the first pass binds every view and
 * also configures the RecyclerView's item animator.
 */
package ui.binding;

import com.drakeet.multitype.MultiTypeAdapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarMonthBinder;

import java.util.List;

public final class CalendarMonthItemBindingImpl extends CalendarMonthBinding  {

    /**
     * Maps the id of the week row, which has no binding expression, to slot 12 of the array
     * mapBindings fills, so the constructor can reach it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weekLayout, 12);
    }
    // views
    public final AppCompatTextView mboundView2;
    public final AppCompatTextView mboundView3;
    public final AppCompatTextView mboundView4;
    public final AppCompatTextView mboundView5;
    public final AppCompatTextView mboundView6;
    public final AppCompatTextView mboundView7;
    public final AppCompatTextView mboundView8;
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): days
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/

    public CalendarMonthItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds a 13-slot view array from the tree, with slots 0 to 11 found by binding tags and
        // slot 12 by the id map, and hands it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private CalendarMonthItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[10]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[11]
            );
        final LinearLayout weekLayout = (LinearLayout) bindings[12];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 3 to 9 hold the seven weekday header views in order and are stored as mboundView2
        // to mboundView8. Clearing each tag removes the binding marker that mapBindings used to
        // find the view.
        this.mboundView2 = (AppCompatTextView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[5];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[6];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatTextView) bindings[7];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatTextView) bindings[8];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatTextView) bindings[9];
        this.mboundView8.setTag(null);
        this.rvDays.setTag(null);
        this.tvMonth.setTag(null);
        this.tvYear.setTag(null);
        this.tvToggleCalendar.setTag(null);
        // Stores this binding on the root view so a later bind(root) returns it.
        setRootTag(root);
        // Replaces the all-ones initial flag value with the full-refresh bit 0x8 and schedules the
        // first pass.
        invalidateAll();
    }

    /**
     * Variables are set through the typed setters; BR declares no variable ids.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so generic setVariable calls have no effect; callers use
        // setItem, setDays and setModel.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use, so a bit set on
        // another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: the per-variable bits can be dropped because 0x8
                // alone satisfies every mask in executeBindings (0x9, 0x8 and 0xe all include it).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void setDays(List Days) {
        // The field is written before the bit so that the pass requested below reads the new list.
        // Bit 0x2 only reaches the 0xe branch, which resubmits the data to rvDays.
        this.mDays = Days;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The number is the property id passed to any registered property-change callbacks.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public final void setItem(CalendarMonthBinder.Item Month) {
        // Bit 0x1 selects the 0x9 branch, which recomputes every text, the tvMonth visibility and
        // the toggle icon; the day list and adapter are not resubmitted.
        this.mItem = Month;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public final void setModel(MultiTypeAdapter Item) {
        // Bit 0x4 shares the 0xe mask with 0x2, so changing the adapter also resubmits the current
        // day list.
        this.mModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter called while this
            // pass runs sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarMonthBinder.Item month = this.mItem;
        List days = this.mDays;
        MultiTypeAdapter item = this.mModel;
        String monthMonthLocationText = null;
        String monthMonthTitle = null;
        boolean monthMonthLocationTextJavaLangStringLength0 = false;
        Drawable tvHeaderDrawable = null;
        String tvHeaderText = null;
        String monthWeekTitlesJ6 = null;
        String monthWeekTitlesJ0 = null;
        String monthWeekTitlesJ4 = null;
        String monthWeekTitlesJ3 = null;
        String monthWeekTitlesJ2 = null;
        String monthWeekTitlesJ5 = null;
        String monthWeekTitlesJ1 = null;

        // Mask 0x9 is item (0x1) or full refresh (0x8). With a null item every label value stays
        // null and the toggle falls back to the collapsed state.
        if ((dirtyFlags & 0x9L) != 0) {
                boolean monthExpanded = false;
                List<String> monthWeekTitles = null;

                if (month != null) {
                    // read month.locationText
                    monthMonthLocationText = month.getLocationText();
                    // read month.monthTitle
                    monthMonthTitle = month.getMonthTitle();
                    // read month.expanded
                    monthExpanded = month.getExpanded();
                    // read month.weekTitles
                    monthWeekTitles = month.getWeekTitles();
                }


                if((dirtyFlags & 0x9L) != 0) {
                    if(monthExpanded) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                // read monthMonthLocationText.length()
                int monthMonthLocationTextJavaLangStringLength = ((monthMonthLocationText) != null) ? monthMonthLocationText.length() : 0;
                // read monthExpanded ? @drawable/app_icon_up_square : @drawable/app_icon_down_square
                tvHeaderDrawable = AppCompatResources.getDrawable(this.tvToggleCalendar.getContext(),
                        monthExpanded ? R.drawable.app_icon_up_square : R.drawable.app_icon_down_square);
                // read monthExpanded ? @string/app_calendar_collapse : @string/app_calendar_expand
                Resources resources = this.tvToggleCalendar.getResources();
                tvHeaderText = resources.getString(monthExpanded ? R.string.app_calendar_collapse : R.string.app_calendar_expand);

                // A non-null list needs at least seven entries, because get(6) throws
                // IndexOutOfBoundsException on a shorter list. Indices 0 to 6 feed mboundView2 to
                // mboundView8 in order.
                if (monthWeekTitles != null) {
                    monthWeekTitlesJ6 = monthWeekTitles.get(6);
                    monthWeekTitlesJ0 = monthWeekTitles.get(0);
                    monthWeekTitlesJ4 = monthWeekTitles.get(4);
                    monthWeekTitlesJ3 = monthWeekTitles.get(3);
                    monthWeekTitlesJ2 = monthWeekTitles.get(2);
                    monthWeekTitlesJ5 = monthWeekTitles.get(5);
                    monthWeekTitlesJ1 = monthWeekTitles.get(1);
                }

                // read JavaLangStringLength > 0
                monthMonthLocationTextJavaLangStringLength0 = (monthMonthLocationTextJavaLangStringLength) > (0);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, monthWeekTitlesJ0);
            TextViewBindingAdapter.setText(this.mboundView3, monthWeekTitlesJ1);
            TextViewBindingAdapter.setText(this.mboundView4, monthWeekTitlesJ2);
            TextViewBindingAdapter.setText(this.mboundView5, monthWeekTitlesJ3);
            TextViewBindingAdapter.setText(this.mboundView6, monthWeekTitlesJ4);
            TextViewBindingAdapter.setText(this.mboundView7, monthWeekTitlesJ5);
            TextViewBindingAdapter.setText(this.mboundView8, monthWeekTitlesJ6);
            TextViewBindingAdapter.setText(this.tvMonth, monthMonthLocationText);
            BindingAdapters.setVisible(this.tvMonth, monthMonthLocationTextJavaLangStringLength0);
            TextViewBindingAdapter.setText(this.tvYear, monthMonthTitle);
            // set the header drawable as drawableStart, keeping the other compound drawables
            AppCompatTextView tvHeader = this.tvToggleCalendar;
            if (tvHeaderDrawable != null) {
                // setCompoundDrawablesRelative uses the drawable's existing bounds, so they are
                // set to its intrinsic size first.
                tvHeaderDrawable.setBounds(0, 0, tvHeaderDrawable.getIntrinsicWidth(), tvHeaderDrawable.getIntrinsicHeight());
            }
            // Index 0 is start, 1 top, 2 end and 3 bottom. Only start is replaced, so drawables
            // already on the other sides stay.
            Drawable[] compoundDrawablesRelative = tvHeader.getCompoundDrawablesRelative();
            tvHeader.setCompoundDrawablesRelative(tvHeaderDrawable, compoundDrawablesRelative[1],
                    compoundDrawablesRelative[2], compoundDrawablesRelative[3]);
            TextViewBindingAdapter.setText(this.tvToggleCalendar, tvHeaderText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // Runs only on a full refresh (0x8), so the item animator is configured once per
                // invalidateAll rather than on every data change.
                BindingAdapters.disableItemAnimator(this.rvDays);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Mask 0xe covers days (0x2), model (0x4) and full refresh (0x8); setItem alone (0x1)
            // leaves the list untouched.
            BindingAdapters.setAdapterData(this.rvDays, item, days, false);
        }
    }
}
