/*
 * Base fragment activity that, during creation, points its dispatch helper at itself and starts
 * the push agent, and offers a helper that puts a fragment into a container view.
 */
package app.webbrowser;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.config4.SdkInitializer;
import app.dispatch.MultiAdapter;

public class BaseActivity extends FragmentActivity {
    public final MultiAdapter host = new MultiAdapter(15, false);
    /**
     * Replaces whatever fragment sits in the container with the given one, untagged and with no
     * back-stack entry; commit() only schedules the swap for a later main-thread pass, and
     * committing after the state has been saved throws IllegalStateException.
     */
    public final void showFragment(int container, PageStatFragment fragment) {
        FragmentManager manager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(container, fragment, null);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host.target = this;
        SdkInitializer.initPushAgent(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
