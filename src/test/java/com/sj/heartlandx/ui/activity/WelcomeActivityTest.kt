/*
 * Tests WelcomeActivity's privacy-consent flow under Robolectric by clicking the views inside the
 * dialog fragments it shows. Consent is read back from the multi-process MMKV store "kv_base". The
 * first test relies on the value stored by its first start still being there when it starts the
 * activity a second time.
 */
package com.sj.heartlandx.ui.activity

import androidx.fragment.app.FragmentActivity
import com.sj.heartlandx.ui.dialog.ConfirmDialog
import com.sj.heartlandx.ui.dialog.PrivacyPolicyDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 1: the first start asks for privacy consent; agreeing routes on, refusing twice closes. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Before
    fun installStartupProvider() {
        // A phone creates the manifest's content providers at start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.sj.heartlandx.androidx-startup")
    }

    /**
     * Runs every queued main-looper task, delayed ones included, so dialogs shown or activities
     * started after a delay happen before the checks.
     */
    private fun idle() = ShadowLooper.runUiThreadTasksIncludingDelayedTasks()

    private fun start(): WelcomeActivity {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Returns the first attached fragment of type T, or null when there is none; reified T lets
     * filterIsInstance check the type at run time.
     */
    private inline fun <reified T> FragmentActivity.dialog(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Defaults to false, so a run in which the flow never wrote the key reads as no consent.
     */
    private fun agreed() = MMKV.mmkvWithID("kv_base", MMKV.MULTI_PROCESS_MODE)!!.decodeBool("is_agree_privacy", false)

    @Test
    fun agreeingStoresConsentAndOpensLoginThenLaterStartsSkipTheDialog() {
        val first = start()
        val privacy = first.dialog<PrivacyPolicyDialog>()!!
        privacy.binding!!.confirmView.performClick()
        idle()
        assertTrue(agreed())
        // nextStartedActivity takes the oldest intent off the shadow's queue of started intents,
        // so a second call on the same shadow would return the next one, not this one.
        assertEquals(LoginActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        val second = start()
        // With consent already stored, the second start shows no privacy dialog and still goes on
        // to LoginActivity.
        assertNull(second.dialog<PrivacyPolicyDialog>())
        assertEquals(LoginActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun refusingTwiceClosesTheAppWithoutConsent() {
        val activity = start()
        activity.dialog<PrivacyPolicyDialog>()!!.binding!!.cancelView.performClick()
        idle()
        // Refusing the privacy dialog once does not close the screen; it shows a ConfirmDialog,
        // and only refusing that as well finishes the activity.
        val repeat = activity.dialog<ConfirmDialog>()!!
        repeat.binding!!.cancelButton.performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Neither refusal writes consent, so the flag keeps its false default.
        assertFalse(agreed())
    }
}
