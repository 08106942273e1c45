/*
 * Routes the system back press through handleBack, so one override in a subclass changes both the
 * back key and any direct call.
 */
package app.base;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's stat activities: the back press goes through handleBack, which subclasses
 * override to step back inside their page first.
 */
public class SupportActivity extends FragmentActivity {

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Pops the fragment back stack while it holds more than one entry; otherwise leaves the screen.
     */
    public void handleBack() {
        // With two entries, one is popped and the screen stays; with one entry or none, the
        // activity finishes after any exit transition.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }
}
