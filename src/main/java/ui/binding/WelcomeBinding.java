/*
 * View binding for the welcome screen layout, with no data-binding variables or dirty tracking.
 * Both inflate overloads end in bind, which checks that the view pager child exists and wraps the
 * root ConstraintLayout. A missing pager makes bind throw with the id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sj.heartlandx.R;

public final class WelcomeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public WelcomeBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static WelcomeBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  public static WelcomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is always the layout root
    // and not the parent; attaching is done below, and a null parent with attachToParent true
    // throws on addView.
    View root = inflater.inflate(R.layout.app_activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelcomeBinding bind(View rootView) {
    int id;
    // The labeled block lets each required child lookup break out to a single shared error path.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The pager is only checked for existence and is kept in no field; rootView must be a
      // ConstraintLayout or the cast throws.
      return new WelcomeBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name, which getResourceName resolves from
    // the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
