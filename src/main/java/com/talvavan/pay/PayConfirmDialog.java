/*
 * Builds a dialog from the pay_dialog_sure_false layout with a close icon, confirm and cancel
 * buttons and selectable content text, sized to wrap its content and not cancelable by the user.
 */
package com.talvavan.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public final class PayConfirmDialog extends BasePayDialog implements View.OnClickListener {

    public final ImageView closeButton;
    /**
     * Confirm and cancel get no listener here, so callers attach their own; only the close icon is
     * wired to onClick.
     */
    public final TextView sureButton;
    public final TextView cancelButton;
    public final TextView contentText;

    public PayConfirmDialog(FragmentActivity context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        View contentView = inflater.inflate(R.layout.pay_dialog_sure_false, null);
        this.closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        this.closeButton.setOnClickListener(this);
        this.sureButton = (TextView) contentView.findViewById(R.id.tv_sure);
        this.cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        this.contentText = (TextView) contentView.findViewById(R.id.tv_content);
        this.contentText.setTextIsSelectable(true);
        setContentView(contentView);
        // Back presses and outside touches do not dismiss it, so closing relies on the close icon
        // or on code that dismisses the dialog.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public final void onClick(View view) {
        // The close icon is the only view registered with this listener, so any click reaching
        // here from it dismisses the dialog.
        if (view == this.closeButton) {
            dismiss();
        }
    }
}
