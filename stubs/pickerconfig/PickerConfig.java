// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure.PickerOptions, named
// pickerconfig.PickerConfig in this tree), not the library itself: the settings one picker dialog is built from.
package pickerconfig;

import android.content.Context;
import android.graphics.Typeface;

import com.contrarywind.view.WheelView;

import app.callback.ScrollOffsetCallback;
import app.callback.ViewClickCallback;

public class PickerConfig {
    public final int type;
    public Context context;
    public ScrollOffsetCallback scrollOffsetCallback;
    public ViewClickCallback viewClickCallback;
    public int layoutRes;
    public boolean isDialog;
    public int contentTextSize = 18;
    public int titleTextColor = 0xFF000000;
    public int wheelBackgroundColor = 0xFFFFFFFF;
    public int backgroundColor = 0xFFFFFFFF;
    public int centerTextColor = 0xFF2A2A2A;
    public int outerTextColor = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int visibleItemCount = 9;
    public Typeface typeface = Typeface.MONOSPACE;
    public int selectedOption1;
    public int selectedOption2;
    public int selectedOption3;
    /** Which of the date picker's year, month, day, hour, minute and second wheels show. */
    public boolean[] columnEnabled = {true, true, true, false, false, false};

    public PickerConfig(int type) {
        this.type = type;
    }

    public ViewClickCallback getCustomListener() {
        return viewClickCallback;
    }

    public void setCustomListener(ViewClickCallback listener) {
        viewClickCallback = listener;
    }
}
