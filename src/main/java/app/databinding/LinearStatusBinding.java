/*
 * Binds the widget_status_loading layout to typed fields: a LinearLayout root, a ProgressBar and a
 * TextView. inflate() builds the tree unattached, adds it to the parent itself when asked, and
 * passes it to bind(). bind() finds both children by id and throws a NullPointerException naming
 * the first missing id, so a returned binding always holds all three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velviria.app.binding.R;

/**
 * View binding for widget_status_loading: a progress circle over a message.
 */
public final class LinearStatusBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ProgressBar progressBar;

    public final TextView messageView;

    private LinearStatusBinding(LinearLayout rootView, ProgressBar progressBar, TextView messageView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.messageView = messageView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and calling addView afterwards makes inflate return the layout's
        // own root rather than the parent, which bind() needs for its cast; parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.widget_status_loading, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LinearStatusBinding bind(View view) {
        LinearLayout root = (LinearLayout) view;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.widget_status_progress);
        if (progressBar == null) throw missing(view, R.id.widget_status_progress);
        TextView messageView = ViewBindings.findChildViewById(view, R.id.widget_status_message);
        if (messageView == null) throw missing(view, R.id.widget_status_message);
        return new LinearStatusBinding(root, progressBar, messageView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
