package ui.binding;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sj.heartlandx.R;
import com.sj.heartlandx.bean.CountryCodeBean;

/**
 * Bit 0x1 marks a new country code bean and 0x2 a full rebind; either one redraws the single text
 * view.
 */
public final class CountryCodeItemBinding extends IndexCountryContentBinding {

    public final AppCompatTextView textView;

    public long dirtyFlags = -1;

    public CountryCodeItemBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.n_2.M(bindingComponent, root, 2, null, null));
    }

    private CountryCodeItemBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, 0, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        textView = (AppCompatTextView) bindings[1];
        textView.setTag(null);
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

    @Override
    public final void setCountryCode(CountryCodeBean countryCode) {
        this.countryCode = countryCode;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        R();
    }

    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountryCodeBean countryCode = this.countryCode;
        String countryCodeCode = null;
        String countryCodeAreaCode = null;
        String countryCodeCountry = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean, code and country stay null, and the country text falls back to an
            // empty string.
            if (countryCode != null) {
                // read countryCode.code
                countryCodeCode = countryCode.getCode();
                // read countryCode.country
                countryCodeCountry = countryCode.getCountry();
            }

            countryCodeAreaCode = android.support.v4.media.a_2.i(" +", countryCodeCode);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextView textView = this.textView;
            int areaCodeColor = androidx.databinding.n_2.q(R.color.service_color_999999, textView);
            // Must run before the append below, because append adds to the existing text; setting
            // the text afterwards would replace the area code.
            textView.setText(countryCodeCountry == null ? "" : countryCodeCountry);
            CharSequence areaCodeText = countryCodeAreaCode;
            // Nothing is appended when the derived area code is null or empty, so only the country
            // name shows.
            if (areaCodeText != null && countryCodeAreaCode.length() != 0) {
                if (countryCodeAreaCode.length() != 0) {
                    // area code shown in its own color after the country name
                    SpannableStringBuilder builder = new SpannableStringBuilder(areaCodeText);
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the
                    // area-code string from index 0 to its full length.
                    builder.setSpan(new ForegroundColorSpan(areaCodeColor), 0, countryCodeAreaCode.length(), 33);
                    areaCodeText = builder;
                }
                textView.append(areaCodeText);
            }
        }
    }
}
