/*
 * View binding for the privacy agreement dialog layout, with no data variables and no rebinding.
 * inflate creates the view unattached and attaches it afterwards if asked, then bind looks up
 * every required child. bind either builds the binding or throws with the name of the first
 * missing view. The scrolling container is checked but not kept; the root, which must be a
 * ConstraintLayout, and four text views are stored.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.sj.heartlandx.R;

import androidx.viewbinding.ViewBinding;

public final class PrivacyAgreementBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView cancelView;

    public final TextView confirmView;

    public final TextView contentView;

    public final AppCompatTextView titleView;

    public PrivacyAgreementBinding(ConstraintLayout rootView,
                                   TextView cancelView,
                                   TextView confirmView, TextView contentView,
                                   AppCompatTextView titleView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.contentView = contentView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static PrivacyAgreementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivacyAgreementBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs, while the parent still supplies layout params; addView then attaches
        // it on request.
        View root = inflater.inflate(R.layout.app_dialog_privacy_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivacyAgreementBinding bind(View rootView) {
        // the first missing view breaks out with its id for the error below
        int id;
        missingId:
        {
            id = R.id.block_scrolling;
            // Required for bind to succeed even though it is not stored in a field.
            NestedScrollView blockScrolling = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.block_scrolling);
            if (blockScrolling == null) {
                break missingId;
            }
            // The ids from here on come from other packages' R classes rather than this app's, so
            // the layout must use those exact ids.
            id = oms.mmc.fast.R.id.tv_cancel;
            TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, oms.mmc.fast.R.id.tv_cancel);
            if (cancelView == null) {
                break missingId;
            }
            id = oms.mmc.bcdialog.R.id.tv_confirm;
            TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, oms.mmc.bcdialog.R.id.tv_confirm);
            if (confirmView == null) {
                break missingId;
            }
            id = oms.mmc.fast.R.id.tv_content;
            TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, oms.mmc.fast.R.id.tv_content);
            if (contentView == null) {
                break missingId;
            }
            id = oms.mmc.bcdialog.R.id.tv_title;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                    oms.mmc.bcdialog.R.id.tv_title);
            if (titleView == null) {
                break missingId;
            }
            // Casts the root, so a root that is not a ConstraintLayout throws ClassCastException
            // after all children are found.
            return new PrivacyAgreementBinding((ConstraintLayout) rootView, cancelView, confirmView,
                    contentView, titleView);
        }
        // getResourceName gives the id in package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
