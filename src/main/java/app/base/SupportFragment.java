/*
 * Adds a back-press hook to Fragment that reports whether the press was used; the base always
 * returns false and handles nothing.
 */
package app.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's stat fragments: a Fragment that is offered the back press before its activity.
 */
public class SupportFragment extends Fragment {

    /**
     * Returns true when the fragment consumed the back press; the base lets it through.
     */
    public boolean onBackPressed() {
        return false;
    }
}
