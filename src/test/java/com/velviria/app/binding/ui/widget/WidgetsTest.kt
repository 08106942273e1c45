/*
 * Robolectric tests of the app's shared widgets, each built on a plain Activity under a bare
 * Application so no app start-up code runs. Each test drives a widget through its public calls and
 * reads the result back through view visibility, click counters and a recursive walk that gathers
 * every TextView's text. The status-view test repeats by hand the steps the binding adapter takes
 * to show a custom error, so it depends on those calls being made in that order.
 */
package com.velviria.app.binding.ui.widget

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.talvavan.pay.LoadStateView
import com.talvavan.pay.ToastUtils
import com.velviria.app.binding.ui.widget.multiple.MultipleStatusView
import com.velviria.app.core.expansion.SerializableTypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetsTest {

    /**
     * JUnit makes a new instance of the class for every test method, so each test gets a freshly
     * set-up activity.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Collects the text of every TextView under view, depth first; other leaf views add nothing,
     * so a check passes wherever in the tree the text sits.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    @Test
    fun statusViewSwitchesBetweenContentAndStates() {
        val statusView = MultipleStatusView(activity)
        val content = TextView(activity).apply { text = "content" }
        // hidden starts GONE; the last checks expect it to stay GONE after showSuccessView while
        // content comes back VISIBLE.
        val hidden = View(activity).apply { visibility = View.GONE }
        statusView.addView(content)
        statusView.addView(hidden)
        var retries = 0
        statusView.setOnRetryClickListener { retries++ }

        statusView.showCustomLoadingView("loading...")
        // Status codes as these checks use them: 1 while loading, 3 for the custom error set
        // below, 0 once the content is shown.
        assertEquals(1, statusView.viewStatus)
        assertEquals(View.GONE, content.visibility)
        assertEquals(View.VISIBLE, statusView.loadingView!!.visibility)
        assertTrue(texts(statusView.loadingView!!).contains("loading..."))

        // The same steps BindingAdapters.bindStatusView takes for a custom error.
        statusView.viewStatus = 3
        // The error view is created, given the retry listener, added as a child and then shown,
        // which hides loadingView; the message is set only once the view exists.
        statusView.customErrorView = statusView.customErrorState.createView(activity, statusView)
        statusView.customErrorState.setRetryListener(statusView.retryClickListener)
        statusView.addStatusView(statusView.customErrorView)
        statusView.showStatusView(statusView.customErrorView)
        statusView.customErrorState.setMessage("failed")
        assertEquals(View.GONE, statusView.loadingView!!.visibility)
        assertEquals(View.VISIBLE, statusView.customErrorView!!.visibility)
        assertTrue(texts(statusView.customErrorView!!).contains("failed"))
        // The retry control is found by id inside the error view; its click has to reach the
        // listener set on statusView, which moves retries from 0 to 1.
        val retry = statusView.customErrorView!!.findViewById<View>(com.velviria.app.binding.R.id.widget_status_retry)!!
        retry.performClick()
        assertEquals(1, retries)

        statusView.showSuccessView()
        assertEquals(0, statusView.viewStatus)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, hidden.visibility)
        assertEquals(View.GONE, statusView.customErrorView!!.visibility)
        assertEquals(View.GONE, statusView.loadingView!!.visibility)
    }

    @Test
    fun themeBarShowsTitleAndHandlesClicks() {
        val bar = AppThemeBar(activity)
        activity.setContentView(bar)
        bar.setBarTitle("标题")
        // An exact 1080-pixel width with an unspecified height lets the bar choose its own height,
        // which must be at least 44 dp; at Robolectric's default density of 1 that is 44 pixels.
        bar.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        assertTrue(bar.measuredHeight >= (44 * activity.resources.displayMetrics.density).toInt())
        assertTrue(texts(bar).contains("标题"))

        // Every direct child with a click listener is clicked below, so the test does not depend
        // on which child is the menu and which the back icon.
        var menuClicks = 0
        bar.setRightMenuClick { menuClicks++ }
        (0 until bar.childCount).map { bar.getChildAt(it) }.filter { it.hasOnClickListeners() }.forEach { it.performClick() }
        // The back icon finishes the page by default; the menu runs the given click.
        assertEquals(1, menuClicks)
        // Nothing else in this test finishes the activity, so isFinishing can only have come from
        // the back icon's click.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun toastAndTypeToken() {
        ToastUtils.showToast(activity, "hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
        // The token reports the raw Serializable class as its type, not a parameterised type.
        assertEquals(Serializable::class.java, SerializableTypeToken().type)
    }

    @Test
    fun payLoadStateSwitches() {
        val content = View(activity)
        val state = LoadStateView(activity)
        var retries = 0
        // State 1 hides the content and shows the state view; a null retry is accepted without
        // throwing.
        LoadStateView.show(content, state, 1, null)
        assertEquals(View.GONE, content.visibility)
        assertEquals(View.VISIBLE, state.visibility)
        // With state 2 and a retry lambda, a click on the state view itself, not on a child, runs
        // the lambda once.
        LoadStateView.show(content, state, 2) { retries++ }
        state.performClick()
        assertEquals(1, retries)
        // State 4 gives the screen back to the content and hides the state view.
        LoadStateView.show(content, state, 4, null)
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(View.GONE, state.visibility)
    }
}
