package ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BindingAdapters;
import com.sj.heartlandx.R;

import res.ContextDrawables;
import text.TextBindingAdapter;

/**
 * Binds no variables; the 0x2 bit from J() drives every pass, and every description text is
 * written as null.
 */
public final class ConstellationFortuneBindingImpl extends ConstellationFortuneDescBinding {

    /**
     * J() in the constructor overwrites this -1 with 0x2.
     */
    public long dirtyFlags = -1;

    public ConstellationFortuneBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.n_2.M(bindingComponent, root, 7, null, null));
    }

    private ConstellationFortuneBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the numbering: descView1 is slot 5, descView2 slot 2, descView3
        // slot 3, descView4 slot 4 and descView5 slot 1; slot 6 is the indicator.
        super(bindingComponent, root, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.indicatorView = (View) bindings[6];
        this.indicatorView.setTag(null);
        this.descView1.setTag(null);
        this.descView2.setTag(null);
        this.descView3.setTag(null);
        this.descView4.setTag(null);
        this.descView5.setTag(null);
        U(root);

        J();
    }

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
            dirtyFlags = 0x2L;
        }
        R();
    }

    @Override
    public final boolean P(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public final View indicatorView;

    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean indicatorVisible = false;
        Drawable statusBackground = null;

        if ((dirtyFlags & 0x3L) != 0) {
            indicatorVisible = androidx.databinding.n_2.S(null);
            boolean isGood = androidx.databinding.n_2.S(null);

            if ((dirtyFlags & 0x3L) != 0) {
                if (isGood) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }

            // isGood picks the good or the bad status shape, loaded with descView2's context
            // because the background goes on that view.
            statusBackground = ContextDrawables.getDrawable(this.descView2.getContext(), isGood ? R.drawable.app_shape_constellation_status_good : R.drawable.app_shape_constellation_status_bad);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setVisible(this.indicatorView, indicatorVisible);
            TextBindingAdapter.setText(this.descView1, null);
            this.descView2.setBackground(statusBackground);
            TextBindingAdapter.setText(this.descView2, null);
            TextBindingAdapter.setText(this.descView3, null);
            TextBindingAdapter.setText(this.descView4, null);
            TextBindingAdapter.setText(this.descView5, null);
        }
    }
}
