/*
 * Wraps an inflated widget_status_action layout. bind checks once that the message view exists, so
 * callers can use messageView without null checks, and inflate builds the view and hands it to
 * bind.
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
 * View binding for widget_status_action: an image over a message; the whole page takes the click.
 */
public final class ActionStatusBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView messageView;

    private ActionStatusBinding(LinearLayout rootView, TextView messageView) {
        this.rootView = rootView;
        this.messageView = messageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActionStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching still lets the parent create the root's
        // layout params; attaching is done by hand afterwards.
        View view = inflater.inflate(R.layout.widget_status_action, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActionStatusBinding bind(View view) {
        LinearLayout root = (LinearLayout) view;
        // findChildViewById searches only inside the root's children, never the root itself.
        TextView messageView = ViewBindings.findChildViewById(view, R.id.widget_status_message);
        if (messageView == null) throw missing(view, R.id.widget_status_message);
        return new ActionStatusBinding(root, messageView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
