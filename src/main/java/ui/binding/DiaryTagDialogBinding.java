/*
 * View binding for the diary tag dialog layout. inflate always inflates without attaching, then
 * adds the root to parent when asked. bind checks the required children one by one in a fixed
 * order, and throws with the resource name of the first missing id. The background view is only
 * tested for presence, and the centre view is passed to CenterSmoothBinding.bind. The remaining
 * five are stored in fields alongside the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.sj.heartlandx.R;
import com.sj.heartlandx.service.widget.CircleRecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DiaryTagDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CircleRecyclerView circleRecyclerView;
    public final AppCompatImageView emoView;
    public final AppCompatTextView reasonTitleView;
    public final AppCompatTextView saveButton;
    public final RecyclerView tagRecyclerView;

    public DiaryTagDialogBinding(ConstraintLayout rootView, CircleRecyclerView circleRecyclerView,
                                 AppCompatImageView emoView, AppCompatTextView reasonTitleView,
                                 AppCompatTextView saveButton, RecyclerView tagRecyclerView) {
        this.rootView = rootView;
        this.circleRecyclerView = circleRecyclerView;
        this.emoView = emoView;
        this.reasonTitleView = reasonTitleView;
        this.saveButton = saveButton;
        this.tagRecyclerView = tagRecyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static DiaryTagDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiaryTagDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent provide layout params while the dialog's own root is
        // returned. If attachToParent is true, parent must be non-null, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.app_dialog_diary_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiaryTagDialogBinding bind(View rootView) {
        int id;
        // id is updated before every lookup, so after a break it names the view that was not
        // found. For example, if every view up to emo_view is present but reason_title_view is
        // missing, the message carries reason_title_view's resource name. When several views are
        // missing, only the first in this order is reported.
        missingId: {
            id = R.id.diary_bg_view;
            // diary_bg_view must exist, though no field keeps it.
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = R.id.diary_center_view;
            View diaryCenterView = ViewBindings.findChildViewById(rootView, id);
            if (diaryCenterView == null) {
                break missingId;
            }
            // The centre view is handed to CenterSmoothBinding.bind; no reference to the result is
            // kept here.
            CenterSmoothBinding.bind(diaryCenterView);

            id = R.id.diary_circle_recycler_view;
            // The view must be a CircleRecyclerView. A view of another type with this id throws
            // ClassCastException instead of taking the missing-id path.
            CircleRecyclerView circleRecyclerView = (CircleRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (circleRecyclerView == null) {
                break missingId;
            }

            id = R.id.emo_view;
            AppCompatImageView emoView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (emoView == null) {
                break missingId;
            }

            id = R.id.reason_title_view;
            AppCompatTextView reasonTitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (reasonTitleView == null) {
                break missingId;
            }

            id = R.id.save_btn;
            AppCompatTextView saveButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.tag_recycler_view;
            RecyclerView tagRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tagRecyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new DiaryTagDialogBinding((ConstraintLayout) rootView, circleRecyclerView, emoView,
                    reasonTitleView, saveButton, tagRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
