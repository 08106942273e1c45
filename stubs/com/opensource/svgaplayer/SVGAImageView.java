// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer.SVGAImageView), not the library itself.
// Nothing is animated: startAnimation shows the view and reports the animation finished at once.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        setVisibility(VISIBLE);
        invalidate();
        post(() -> {
            if (callback != null) callback.onFinished();
        });
    }

    public void stopAnimation(boolean clear) {
        if (clear) setImageDrawable(null);
    }
}
