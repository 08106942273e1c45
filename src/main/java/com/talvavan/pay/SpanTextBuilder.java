/*
 * Extends SpannableStringBuilder with appends that attach spans to just the newly added text, each
 * applied with spanFlags.
 */
package com.talvavan.pay;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

public final class SpanTextBuilder extends SpannableStringBuilder {

    public int spanFlags;

    public SpanTextBuilder() {
        super("");
        spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    public SpanTextBuilder(CharSequence text) {
        super(text);
    }

    public final void appendPlain(CharSequence text) {
        super.append(text);
    }

    public final void appendWithSpan(String text, RelativeSizeSpan relSpen) {
        super.append(text);
        // The span covers only the appended text: after "ab", appending "cde" gives length 5 and a
        // span from 2 to 5.
        setSpan(relSpen, length() - text.length(), length(), spanFlags);
    }

    public final void appendWithSpans(String text, Object... objects) {
        super.append(text);
        for (Object ob : objects) {
            setSpan(ob, length() - text.length(), length(), spanFlags);
        }
    }

    /**
     * Returns this builder so calls can be chained.
     */
    @Override
    public final SpannableStringBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }
}
