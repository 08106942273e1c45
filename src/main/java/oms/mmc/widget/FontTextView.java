/*
 * Text view that applies a font asset named by a custom XML attribute, loading it once into a
 * static typeface that every instance in the process shares.
 */
package oms.mmc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RemoteViews;
import android.widget.TextView;

import oms.mmc.R;

@RemoteViews.RemoteView
public class FontTextView extends TextView {
	private static Typeface sTypeface;
	
	public FontTextView(Context context) {
		super(context);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OMSMMCFontText);
		String fontStr = a.getString(R.styleable.OMSMMCFontText_MMCFont);
		// Only the first non-blank font name loaded takes effect; once sTypeface is set, later
		// names are ignored, and views without the attribute still get the shared font.
		if (fontStr != null && fontStr.length() > 0 && fontStr.trim().length() > 0 && sTypeface == null) {

			sTypeface = Typeface.createFromAsset(context.getAssets(), fontStr);

		}
		if (sTypeface != null) {
			this.setTypeface(sTypeface);
		}
		a.recycle();
	}
}
