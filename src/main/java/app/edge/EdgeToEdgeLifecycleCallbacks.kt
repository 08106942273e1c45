/*
 * Styles each BaseActivity as it is created with light status bars, a white window background and
 * an insets listener on the content view. Other activities and all later lifecycle events are left
 * untouched.
 */
package app.edge

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import app.webbrowser.BaseActivity
import com.velviria.app.core.expansion.setLightStatusBars
import listener.WindowInsetsListener

class EdgeToEdgeLifecycleCallbacks : Application.ActivityLifecycleCallbacks{
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This check limits the styling to BaseActivity subclasses, so other activities keep their
        // own window setup.
        if (activity is BaseActivity){
            val window = activity.window
            window.setLightStatusBars(true)
            activity.window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // The listener goes on the content frame rather than the decor view, so insets are
            // handled where the layout is attached.
            val content = activity.findViewById<View>(android.R.id.content)
            ViewCompat.setOnApplyWindowInsetsListener(content, WindowInsetsListener(3))
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
