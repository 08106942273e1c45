package result

import androidx.fragment.app.FragmentActivity
import app.result.getLauncher

/** app.result's launcher under the name ComposeActivity calls; null once the activity is finishing or destroyed. */
fun FragmentActivity.getActivityResultLauncher() = if (isFinishing) null else getLauncher(this)
