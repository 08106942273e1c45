/*
 * Builds a ready-to-show three-wheel picker dialog from one PickerConfig. The constructor puts a
 * context and scroll callback into the config, and build() hands that same config object to a new
 * PickerDialog, so any edits made to pickerConfig before build() shape the result. build() sets up
 * the dialog's views and loads the slide-in and slide-out animations. It then fills the top bar
 * with default buttons or hands it to the caller's ViewClickCallback. Last, it styles all three
 * wheels the same way and stores them in a WheelGroup on the dialog.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import pickerconfig.PickerConfig;
import app.callback.ScrollOffsetCallback;
import app.callback.ViewClickCallback;
import pickerwidget.PickerDialog;
import pickerwidget.WheelGroup;

public final class PickerBuilder {

    /**
     * Every dialog that build() returns holds this same reference rather than a copy, so all
     * dialogs from one builder share it.
     */
    public final PickerConfig pickerConfig;

    public PickerBuilder(Context context, ScrollOffsetCallback scrollOffsetCallback) {
        // The argument 1 is passed through unchanged. Only context and the scroll callback are set
        // here; other fields keep whatever PickerConfig gives them.
        pickerConfig = new PickerConfig(1);
        pickerConfig.context = context;
        pickerConfig.scrollOffsetCallback = scrollOffsetCallback;
    }

    public final <T> PickerDialog<T> build() {
        PickerConfig config = pickerConfig;
        Context context = config.context;
        PickerDialog<T> pickerDialog = new PickerDialog<>(context);
        pickerDialog.config = config;
        Context viewContext = config.context;
        Dialog dialog = pickerDialog.dialog;
        // The dialog field can be null, so cancelable is set only when it exists; the view setup
        // below runs either way.
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        // Called before the layout is inflated into contentContainer and before rootView is read
        // further down.
        pickerDialog.initViews();
        pickerDialog.inAnimation = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_in_bottom);
        pickerDialog.outAnimation = AnimationUtils.loadAnimation(context, R.anim.pickerview_slide_out_bottom);
        // With no callback, the default layout's top bar is wired and styled here. With a
        // callback, the inflated view is passed to it and the top bar is left to the caller.
        ViewClickCallback viewClickCallback = pickerDialog.config.viewClickCallback;
        if (viewClickCallback == null) {
            LayoutInflater.from(viewContext).inflate(pickerDialog.config.layoutRes, pickerDialog.contentContainer);
            TextView titleView = (TextView) pickerDialog.contentContainer.findViewById(R.id.tvTitle);
            RelativeLayout topBar = (RelativeLayout) pickerDialog.contentContainer.findViewById(R.id.rv_topbar);
            Button submitButton = (Button) pickerDialog.contentContainer.findViewById(R.id.btnSubmit);
            Button cancelButton = (Button) pickerDialog.contentContainer.findViewById(R.id.btnCancel);
            // Both buttons use the dialog as their click listener, so these tags are the only
            // thing that tells them apart.
            submitButton.setTag("submit");
            cancelButton.setTag("cancel");
            submitButton.setOnClickListener(pickerDialog);
            cancelButton.setOnClickListener(pickerDialog);
            //未设置文字时，按钮使用默认文字，标题为空
            String submitText = null;
            submitButton.setText(TextUtils.isEmpty(submitText)
                    ? viewContext.getResources().getString(R.string.pickerview_submit) : submitText);
            String cancelText = null;
            cancelButton.setText(TextUtils.isEmpty(cancelText)
                    ? viewContext.getResources().getString(R.string.pickerview_cancel) : cancelText);
            String titleText = null;
            titleView.setText(TextUtils.isEmpty(titleText) ? "" : titleText);
            // Button colours, top-bar colour and text sizes are fixed values here; only the title
            // colour is read from the config.
            submitButton.setTextColor(-16417281);
            cancelButton.setTextColor(-16417281);
            titleView.setTextColor(pickerDialog.config.titleTextColor);
            topBar.setBackgroundColor(-657931);
            submitButton.setTextSize(17f);
            cancelButton.setTextSize(17f);
            titleView.setTextSize(18f);
        } else {
            // inflate with a non-null parent attaches the layout to contentContainer and returns
            // that parent, so the callback receives the container, not the layout's own root.
            viewClickCallback.onViewClick(
                    LayoutInflater.from(viewContext).inflate(pickerDialog.config.layoutRes, pickerDialog.contentContainer));
        }
        // Either branch must have inflated a layout with optionspicker and options1 to options3,
        // because these lookups are used without null checks.
        LinearLayout optionsPicker = (LinearLayout) pickerDialog.contentContainer.findViewById(R.id.optionspicker);
        optionsPicker.setBackgroundColor(pickerDialog.config.wheelBackgroundColor);
        WheelGroup<T> wheels = new WheelGroup<>();
        wheels.firstWheel = (WheelView) optionsPicker.findViewById(R.id.options1);
        wheels.secondWheel = (WheelView) optionsPicker.findViewById(R.id.options2);
        wheels.thirdWheel = (WheelView) optionsPicker.findViewById(R.id.options3);
        pickerDialog.wheelGroup = wheels;
        float textSize = pickerDialog.config.contentTextSize;
        wheels.firstWheel.setTextSize(textSize);
        wheels.secondWheel.setTextSize(textSize);
        wheels.thirdWheel.setTextSize(textSize);
        int visibleItemCount = pickerDialog.config.visibleItemCount;
        wheels.firstWheel.setItemsVisibleCount(visibleItemCount);
        wheels.secondWheel.setItemsVisibleCount(visibleItemCount);
        wheels.thirdWheel.setItemsVisibleCount(visibleItemCount);
        // Alpha gradient, text x offset, cyclic scrolling and centred label are fixed to off or
        // zero, not read from the config.
        wheels.firstWheel.setAlphaGradient(false);
        wheels.secondWheel.setAlphaGradient(false);
        wheels.thirdWheel.setAlphaGradient(false);
        wheels.firstWheel.setTextXOffset(0);
        wheels.secondWheel.setTextXOffset(0);
        wheels.thirdWheel.setTextXOffset(0);
        wheels.firstWheel.setCyclic(false);
        wheels.secondWheel.setCyclic(false);
        wheels.thirdWheel.setCyclic(false);
        Typeface typeface = pickerDialog.config.typeface;
        wheels.firstWheel.setTypeface(typeface);
        wheels.secondWheel.setTypeface(typeface);
        wheels.thirdWheel.setTypeface(typeface);
        // When rootView is null, no outside-touch listener is attached to outmost_container.
        View rootView = pickerDialog.rootView;
        if (rootView != null) {
            rootView.findViewById(R.id.outmost_container).setOnTouchListener(pickerDialog.outsideTouchListener);
        }
        int dividerColor = pickerDialog.config.dividerColor;
        wheels.firstWheel.setDividerColor(dividerColor);
        wheels.secondWheel.setDividerColor(dividerColor);
        wheels.thirdWheel.setDividerColor(dividerColor);
        WheelView.DividerType dividerType = pickerDialog.config.dividerType;
        wheels.firstWheel.setDividerType(dividerType);
        wheels.secondWheel.setDividerType(dividerType);
        wheels.thirdWheel.setDividerType(dividerType);
        float lineSpacingMultiplier = pickerDialog.config.lineSpacingMultiplier;
        wheels.firstWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheels.secondWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheels.thirdWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        // The colour for unselected items is a fixed int, while the colour of the selected centre
        // item below comes from the config.
        wheels.firstWheel.setTextColorOut(-5723992);
        wheels.secondWheel.setTextColorOut(-5723992);
        wheels.thirdWheel.setTextColorOut(-5723992);
        int centerTextColor = pickerDialog.config.centerTextColor;
        wheels.firstWheel.setTextColorCenter(centerTextColor);
        wheels.secondWheel.setTextColorCenter(centerTextColor);
        wheels.thirdWheel.setTextColorCenter(centerTextColor);
        wheels.firstWheel.isCenterLabel(false);
        wheels.secondWheel.isCenterLabel(false);
        wheels.thirdWheel.isCenterLabel(false);
        return pickerDialog;
    }
}
