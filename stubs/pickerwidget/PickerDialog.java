// Stand-in for Android-PickerView's OptionsPickerView with its BasePickerView (named pickerwidget.PickerDialog
// in this tree), not the library itself: the picker in a bottom dialog, returning the picked indexes.
package pickerwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import java.util.List;

import pickerconfig.PickerConfig;

public class PickerDialog<T> implements View.OnClickListener {
    public final Context context;
    public PickerConfig config;
    public Dialog dialog;
    public ViewGroup contentContainer;
    public View rootView;
    public Animation inAnimation;
    public Animation outAnimation;
    public WheelGroup<T> wheelGroup;
    public final View.OnTouchListener outsideTouchListener = (v, event) -> {
        // Dismisses on every touch event here; the library's listener dismisses only on
        // ACTION_DOWN.
        dismiss();
        return false;
    };

    public PickerDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    /** Dialog style only: the content sits at the bottom of a transparent dialog view. */
    public void initViews() {
        FrameLayout dialogView = new FrameLayout(context);
        dialogView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout container = new FrameLayout(context);
        dialogView.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        contentContainer = container;
        dialogView.setOnClickListener(v -> dismiss());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
    }

    /** Sizes the dialog window to the screen width at the bottom and applies the background colour. */
    public void setupDialog() {
        contentContainer.setBackgroundColor(config.backgroundColor);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public void setPicker(List<T> firstItems, List<List<T>> secondItems, List<List<List<T>>> thirdItems) {
        wheelGroup.setPicker(firstItems, secondItems, thirdItems);
        wheelGroup.firstWheel.setTextColorOut(config.outerTextColor);
        wheelGroup.secondWheel.setTextColorOut(config.outerTextColor);
        wheelGroup.thirdWheel.setTextColorOut(config.outerTextColor);
        wheelGroup.setCurrentItems(config.selectedOption1, config.selectedOption2, config.selectedOption3);
    }

    public void show() {
        dialog.show();
        if (inAnimation != null) contentContainer.startAnimation(inAnimation);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Picks the current indexes to the select callback. */
    public void returnData() {
        if (config.scrollOffsetCallback != null) {
            int[] items = wheelGroup.getCurrentItems();
            config.scrollOffsetCallback.onOffsetChanged(items[0], items[1], items[2]);
        }
    }

    @Override
    public void onClick(View v) {
        if ("submit".equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }
}
