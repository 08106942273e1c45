/*
 * Binds one calendar day cell to a CalendarDayBinder.Item. setItem stores the item and sets bit
 * 0x1, and invalidateAll resets the flags to 0x2; both then ask for a rebind. executeBindings
 * later takes and clears the flags under the object lock and writes every cell view from that
 * snapshot. Inside executeBindings the selected state adds more bits to a local copy, and those
 * bits decide whether the today and current-month lookups run, so a selected cell skips them. The
 * flag field is shared by the setters and executeBindings and is only touched inside synchronized
 * blocks.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sj.heartlandx.R;
import com.sj.heartlandx.ui.binder.CalendarDayBinder;

import androidx.appcompat.content.res.AppCompatResources;

public final class CalendarDayBinding2 extends CalendarDayBinding {

    /**
     * Maps ids of views that have no binding marker to their slot in the bindings array. Here that
     * is only llDate at slot 5, which mapBindings fetches but no field keeps.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final ConstraintLayout llRoot;
    public final AppCompatImageView ivBirthday;
    public final View viewPoint;
    // variables
    public long mDirtyFlags;

    public CalendarDayBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                sViewsWithIds));
    }

    private CalendarDayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the day and extra text views, which the superclass keeps as dayView
        // and extraView.
        super(bindingComponent, root, (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        // invalidateAll() overwrites this at the end of the constructor, leaving 0x2.
        mDirtyFlags = -1L;
        llRoot = (ConstraintLayout) bindings[0];
        llRoot.setTag(null);
        ivBirthday = (AppCompatImageView) bindings[1];
        ivBirthday.setTag(null);
        viewPoint = (View) bindings[4];
        viewPoint.setTag(null);
        this.dayView.setTag(null);
        this.extraView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.llDate, 5);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning here rather than OR-ing drops a pending 0x1. The item is still re-read,
            // because executeBindings tests the mask 0x3 and that mask includes 0x2.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(CalendarDayBinder.Item item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags in one synchronized step means a setItem that arrives
            // during the bind sets fresh bits and schedules another pass, so it is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CalendarDayBinder.Item item = this.mItem;
        long itemDirty = dirtyFlags & 0x3L;
        Drawable background = null;
        int dayTextColor = 0;
        String starText;
        boolean hasBirthday;
        boolean hasPoint;
        String dayText;
        boolean selected;
        if (itemDirty != 0L) {
            // A null item binds as an empty cell: no texts, both markers hidden, not selected, and
            // later not today and not in the current month.
            if (item != null) {
                starText = item.getStarText();
                hasBirthday = item.getHasBirthday();
                hasPoint = item.getHasPoint();
                dayText = item.getDayText();
                selected = item.getSelected();
            } else {
                starText = null;
                dayText = null;
                hasBirthday = false;
                hasPoint = false;
                selected = false;
            }
            // A selected cell adds 0x2808, which holds none of 0x1000, 0x400 or 0x4, so the today
            // and month-colour lookups below are skipped. An unselected cell adds 0x1404, which
            // turns all three on.
            if (itemDirty != 0L) {
                // extra dirty bits choose which colour and background branches are evaluated
                dirtyFlags |= selected ? 10248L : 5124L;
            }
        } else {
            starText = null;
            dayText = null;
            hasBirthday = false;
            hasPoint = false;
            selected = false;
        }
        long todayDirty = dirtyFlags & 0x1000L;
        Drawable unselectedBackground;
        if (todayDirty != 0L) {
            boolean today;
            if (item != null) {
                today = item.getToday();
            } else {
                today = false;
            }
            if (todayDirty != 0L) {
                dirtyFlags |= today ? 512L : 256L;
            }
            // Example: an unselected item with today true gets the today shape as its background;
            // with today false it gets the normal shape.
            unselectedBackground = today
                    ? AppCompatResources.getDrawable(llRoot.getContext(), R.drawable.app_shape_calendar_day_today)
                    : AppCompatResources.getDrawable(llRoot.getContext(), R.drawable.app_shape_calendar_day_normal);
        } else {
            unselectedBackground = null;
        }
        int monthStarColor;
        int monthDayColor;
        // Entered only for an unselected cell; bit 0x4 drives the extra text colour and bit 0x400
        // the day text colour.
        if ((dirtyFlags & 0x404L) != 0L) {
            boolean currentMonth;
            if (item != null) {
                currentMonth = item.getCurrentMonth();
            } else {
                currentMonth = false;
            }
            if ((dirtyFlags & 4L) != 0L) {
                dirtyFlags |= currentMonth ? 32L : 16L;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= currentMonth ? 128L : 64L;
            }
            // A current-month day gives the extra text the 818181 resource and the day text the
            // 35373f resource. Other days use the aaadb3 resource for both.
            monthStarColor = (dirtyFlags & 4L) != 0L
                    ? currentMonth ? ViewDataBinding.getColorFromResource(this.extraView, R.color.service_color_818181)
                    : ViewDataBinding.getColorFromResource(this.extraView, R.color.service_color_aaadb3) : 0;
            monthDayColor = (dirtyFlags & 0x400L) != 0L
                    ? currentMonth ? ViewDataBinding.getColorFromResource(this.dayView, R.color.service_color_35373f)
                    : ViewDataBinding.getColorFromResource(this.dayView, R.color.service_color_aaadb3) : 0;
        } else {
            monthDayColor = 0;
            monthStarColor = 0;
        }
        long bindDirty = dirtyFlags & 0x3L;
        int starTextColor;
        if (bindDirty != 0L) {
            // Selected overrides both month colours with white and uses the selected shape.
            // Example: selected true gives white text whatever currentMonth holds, because the
            // month branch never ran and its colours are still 0.
            starTextColor = selected ? ViewDataBinding.getColorFromResource(this.extraView, android.R.color.white) : monthStarColor;
            dayTextColor = selected ? ViewDataBinding.getColorFromResource(this.dayView, android.R.color.white) : monthDayColor;
            background = selected
                    ? AppCompatResources.getDrawable(llRoot.getContext(), R.drawable.app_shape_calendar_day_selected)
                    : unselectedBackground;
        } else {
            starTextColor = 0;
        }
        if (bindDirty != 0L) {
            // All views are written together, so any change to the item redraws the whole cell.
            this.llRoot.setBackground(background);
            BindingAdapters.setVisible(this.ivBirthday, hasBirthday);
            BindingAdapters.setVisible(this.viewPoint, hasPoint);
            TextViewBindingAdapter.setText(this.dayView, dayText);
            this.dayView.setTextColor(dayTextColor);
            TextViewBindingAdapter.setText(this.extraView, starText);
            this.extraView.setTextColor(starTextColor);
        }
    }


    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
