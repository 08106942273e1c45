/*
 * Provides plain view binding, with no binding expressions, for the country index title layout: a
 * FrameLayout root holding one title text view. inflate inflates the layout, adds it to the parent
 * if asked, and hands the root to bind. bind looks up the title view and throws when it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;
import com.sj.heartlandx.R;

import androidx.viewbinding.ViewBinding;

public final class IndexCountryTitleBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView titleView;

    public IndexCountryTitleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexCountryTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndexCountryTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added by hand, so the binding wraps this root
        // even when attachToParent is true. An inflate call that attaches would return the parent
        // instead.
        View root = inflater.inflate(R.layout.app_binder_index_country_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndexCountryTitleBinding bind(@NonNull View rootView) {
        // Looks up the title view under the root. A missing view ends binding with an exception
        // that names the resource id.
        AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTitle)));
        }

        // The cast assumes the layout root is a FrameLayout.
        return new IndexCountryTitleBinding((FrameLayout) rootView, titleView);
    }
}
