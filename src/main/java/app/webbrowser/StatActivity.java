/*
 * Activity base on SupportActivity that, like BaseActivity, points its dispatch helper at itself
 * and starts the push agent during creation; its final pause and resume only defer to the
 * superclass.
 */
package app.webbrowser;

import android.os.Bundle;

import app.base.SupportActivity;
import app.config4.SdkInitializer;
import app.dispatch.MultiAdapter;

public class StatActivity extends SupportActivity {
    public final MultiAdapter pageTracker = new MultiAdapter(15, false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageTracker.target = this;
        SdkInitializer.initPushAgent(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
