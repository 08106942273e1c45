/*
 * View binding for the main tab item layout, holding its root LinearLayoutCompat, icon and title.
 * inflate always inflates without attaching, then adds the root itself when asked. bind looks up
 * each required child by id and throws with the resource name of any id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.sj.heartlandx.R;
import androidx.viewbinding.ViewBinding;

public final class AppTabMainBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;

    public AppTabMainBinding(LinearLayoutCompat rootView, AppCompatImageView iconView,
                             AppCompatTextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AppTabMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppTabMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params, while
        // returning the item's own root rather than the parent. When attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.app_tab_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppTabMainBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that was not
        // found. For example, a layout with iv_tab but no tv_tab leaves id at R.id.tv_tab, and the
        // message names that resource.
        missingId: {
            id = R.id.iv_tab;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_tab;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root itself must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            return new AppTabMainBinding((LinearLayoutCompat) rootView, iconView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
