/*
 * Binds the service_permission_explain layout, whose root is a LinearLayoutCompat holding the
 * tvExplain and tvTitle text views. inflate builds the view tree without attaching it, adds it to
 * the parent when asked, and then calls bind, which checks for the child views and wraps them.
 */
package app.ui.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.sj.heartlandx.service.R;

import androidx.viewbinding.ViewBinding;

public final class PermissionExplainBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final AppCompatTextView explainText;

    /**
     * The third argument, the tvTitle view, is accepted but not stored, so only the explain text
     * can be reached through this binding.
     */
    public PermissionExplainBinding(LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayoutCompat;
        this.explainText = appCompatTextView;
    }

    /**
     * Both tvExplain and tvTitle must exist under the view, and the first one missing is named in
     * the NullPointerException. The view itself is cast to LinearLayoutCompat.
     */
    public static PermissionExplainBinding bind(View view) {
        int id = R.id.tvExplain;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appCompatTextView != null) {
            id = R.id.tvTitle;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView2 != null) {
                return new PermissionExplainBinding((LinearLayoutCompat) view, appCompatTextView, appCompatTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PermissionExplainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * attachToParent true needs a non-null parent. The parent is still passed to inflate so that
     * the layout parameters come from it.
     */
    public static PermissionExplainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.service_permission_explain, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
