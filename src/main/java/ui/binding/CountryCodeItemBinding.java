/*
 * Renders one CountryCodeBean as a single line of text: the country name, then the code after a
 * space and a plus sign, drawn in a color taken from a resource. setCountryCode stores the bean
 * and sets bit 0x1, and invalidateAll sets 0x2. executeBindings rebuilds the text whenever either
 * bit is pending. Each pass starts the text over with setText and then appends the styled code.
 */
package ui.binding;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CountryCodeBean;

public final class CountryCodeItemBinding extends IndexCountryContentBinding {

    /**
     * Slot 1 of the layout, found by its binding tag.
     */
    public final AppCompatTextView textView;

    /**
     * Any non-zero value counts as pending. The constructor's invalidateAll replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    public CountryCodeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: root at 0 and the text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CountryCodeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0, so the bean is read directly and never observed.
        super(bindingComponent, 0, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        textView = (AppCompatTextView) bindings[1];
        textView.setTag(null);
        setRootTag(root);

        invalidateAll();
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits. Bit 0x2 still falls inside the pass mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setCountryCode(CountryCodeBean countryCode) {
        this.mCountryCode = countryCode;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The snapshot and the reset happen under the lock, so a setCountryCode during the pass
        // schedules a new one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountryCodeBean countryCode = this.mCountryCode;
        String countryCodeCode = null;
        String countryCodeAreaCode = null;
        String countryCodeCountry = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (countryCode != null) {
                // read countryCode.code
                countryCodeCode = countryCode.getCode();
                // read countryCode.country
                countryCodeCountry = countryCode.getCountry();
            }

            // Example: a code of 86 becomes the two-part suffix " +86", which is appended after
            // the country name.
            countryCodeAreaCode = " +" + countryCodeCode;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextView textView = this.textView;
            // Resolved through the text view on every pass before the span is built.
            int areaCodeColor = ViewDataBinding.getColorFromResource(textView, R.color.service_color_999999);
            // setText first replaces whatever the previous pass left, so the append below never
            // adds to old text. A null name becomes an empty string.
            textView.setText(countryCodeCountry == null ? "" : countryCodeCountry);
            CharSequence areaCodeText = countryCodeAreaCode;
            if (areaCodeText != null && countryCodeAreaCode.length() != 0) {
                if (countryCodeAreaCode.length() != 0) {
                    // area code shown in its own color after the country name
                    SpannableStringBuilder builder = new SpannableStringBuilder(areaCodeText);
                    // The span covers the whole code string, so the country name before it keeps
                    // the view's own text color.
                    builder.setSpan(new ForegroundColorSpan(areaCodeColor), 0, countryCodeAreaCode.length(), 33);
                    areaCodeText = builder;
                }
                // append keeps the name already set and adds the styled code after it on the same
                // line.
                textView.append(areaCodeText);
            }
        }
    }
}
