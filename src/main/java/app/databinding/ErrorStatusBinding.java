/*
 * Binds the widget_status_error layout to its root, message and retry views. inflate produces the
 * view, and bind resolves both children once, so later use needs no null checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velviria.app.binding.R;

/**
 * View binding for widget_status_error: an error image, a message and a retry button.
 */
public final class ErrorStatusBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView messageView;

    public final TextView retryView;

    private ErrorStatusBinding(LinearLayout rootView, TextView messageView, TextView retryView) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.retryView = retryView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ErrorStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the parent's layout params. addView
        // then attaches the view only when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(R.layout.widget_status_error, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ErrorStatusBinding bind(View view) {
        LinearLayout root = (LinearLayout) view;
        // Both lookups search the root's descendants but not the root itself.
        TextView messageView = ViewBindings.findChildViewById(view, R.id.widget_status_message);
        if (messageView == null) throw missing(view, R.id.widget_status_message);
        TextView retryView = ViewBindings.findChildViewById(view, R.id.widget_status_retry);
        // A missing view throws a NullPointerException that names its resource, rather than
        // producing a binding with a null field.
        if (retryView == null) throw missing(view, R.id.widget_status_retry);
        return new ErrorStatusBinding(root, messageView, retryView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
