/*
 * Binds the service_layout_status_empty layout, a ConstraintLayout root holding the tvErrorHint
 * text view. inflate creates the tree detached, adds it to the parent when asked, and hands it to
 * bind, which finds the hint view and builds the binding.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.sj.heartlandx.service.R;

import androidx.viewbinding.ViewBinding;

public final class StatusEmptyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final AppCompatTextView errorHint;

    public StatusEmptyBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.errorHint = appCompatTextView;
    }

    public static StatusEmptyBinding bind(View view) {
        // The root view itself serves as the container, so rootView and container always refer to
        // the same ConstraintLayout.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.tvErrorHint;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            return new StatusEmptyBinding(constraintLayout, constraintLayout, appCompatTextView);
        }
        // This is reached only when tvErrorHint is absent, and the exception names the resource of
        // the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static StatusEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must not be null, since the view is added to it
     * directly.
     */
    public static StatusEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.service_layout_status_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
