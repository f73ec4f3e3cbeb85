/*
 * Robolectric tests for the add-app screen. setUp clears the shared state, grants both permissions
 * and installs three launchable apps and one app that is not launchable. Each test opens the
 * screen, either from the dashboard or directly, and polls until the background load has filled
 * OverlayState.addedApps and closed the progress dialog. It then checks the list's order, the
 * checkbox states, and how OverlayState.chosenApps and overlayPackages follow toggles,
 * pause/resume reloads and uninstalls. These lists live in OverlayState and are shared across
 * activities, so every test relies on the reset that setUp runs first.
 */
package com.obvolor.smart.auto.scroll.app.accessibility

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.overlay.OverlayState
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.app
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.install
import com.obvolor.smart.auto.scroll.app.accessibility.activity.AddAppScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.activity.DashboardScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The add-app screen: installed launchable apps, preselected video apps, the shared lists. */
@RunWith(RobolectricTestRunner::class)
class AddAppTest {
    @Before
    fun setUp() {
        TestSupport.resetState()
        TestSupport.grant(overlay = true, accessibility = true)
        // The expected name lists below contain "Auto Scroll", which setUp does not install. They
        // never contain "Service Only", which is installed without launchable = true.
        install("com.example.notes", "notes", launchable = true)
        install("com.google.android.youtube", "YouTube", launchable = true)
        install("com.example.banana", "Banana", launchable = true)
        install("com.example.service", "Service Only")
    }

    /** The list is filled by a coroutine off the main thread; wait for it. */
    private fun waitForList(activity: AddAppScreenActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.rvAddApp)
        // Waits at most 1000 rounds of about 10 ms each. On a timeout it still returns the list,
        // so the assertions that follow report the failure.
        repeat(1000) {
            TestSupport.idle()
            // progressDialog?.isShowing == false is false while the dialog is still null. The loop
            // therefore waits until a dialog has been created and dismissed, not just until
            // addedApps has entries.
            if (OverlayState.addedApps.isNotEmpty() && activity.progressDialog?.isShowing == false) return list
            Thread.sleep(10)
        }
        return list
    }

    private fun openFromDashboard(): ActivityController<AddAppScreenActivity> {
        // The dashboard is built first so that its chosen apps are already in OverlayState, as
        // they would be in real use. The screen is then started from the exact intent the card
        // click sent.
        val dashboard = Robolectric.buildActivity(DashboardScreenActivity::class.java).setup().get()
        dashboard.findViewById<CardView>(R.id.cvAddAaPs).performClick()
        return Robolectric.buildActivity(AddAppScreenActivity::class.java, TestSupport.nextActivity()).setup()
    }

    @Test
    fun listsLaunchableAppsByNameAndCheckingJoinsTheDashboardList() {
        val activity = openFromDashboard().get()
        val list = waitForList(activity)
        // The sort ignores case: "Banana" comes before "notes", which comes before the entry
        // starting with Y. A case-sensitive sort would put capital Y ahead of lowercase n.
        assertEquals(listOf("Auto Scroll", "Banana", "notes", "YouTube"), OverlayState.addedApps.map { it.name })
        // Measuring and laying out the list makes the RecyclerView create its row holders. Without
        // this step, findViewHolderForAdapterPosition returns null. A height of 2000 px fits all
        // four rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        val youTube = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("YouTube", youTube.findViewById<TextView>(R.id.tvAppName).text.toString())
        // The known video app at position 3 is already checked when the list first appears.
        assertTrue(youTube.findViewById<CheckBox>(R.id.appCheckBox).isChecked)

        val banana = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertFalse(banana.findViewById<CheckBox>(R.id.appCheckBox).isChecked)
        // The click lands on the row, not the checkbox, and AppListAdapter turns it into
        // toggleAppSelection(1). The app then joins chosenApps with isViewVisible set and joins
        // overlayPackages.
        banana.performClick()
        assertTrue(OverlayState.chosenApps.any { it.appPackageName == "com.example.banana" && it.isViewVisible })
        assertTrue(OverlayState.overlayPackages.contains("com.example.banana"))
        // Calling the toggle again for the same position undoes the first call and removes the app
        // from both lists.
        activity.toggleAppSelection(1)
        assertFalse(OverlayState.chosenApps.any { it.appPackageName == "com.example.banana" })
        assertFalse(OverlayState.overlayPackages.contains("com.example.banana"))
    }

    @Test
    fun knownVideoAppsArePreselectedOnceAndUninstalledAppsLeaveAllLists() {
        val controller = openFromDashboard()
        waitForList(controller.get())
        // The dashboard had YouTube already; the screen neither lists it twice nor adds it again.
        assertEquals(1, OverlayState.chosenApps.count { it.appPackageName == "com.google.android.youtube" })
        assertEquals(1, OverlayState.overlayPackages.count { it == "com.google.android.youtube" })
        // A pause and resume reloads the list. The size stays 4, which shows that a reload does
        // not duplicate entries.
        controller.pause().resume()
        waitForList(controller.get())
        assertEquals(4, OverlayState.addedApps.size)

        // Once the package is removed, the next resume drops it from addedApps, chosenApps and
        // overlayPackages together.
        shadowOf(app.packageManager).removePackage("com.google.android.youtube")
        controller.pause().resume()
        waitForList(controller.get())
        assertEquals(listOf("Auto Scroll", "Banana", "notes"), OverlayState.addedApps.map { it.name })
        assertFalse(OverlayState.chosenApps.any { it.appPackageName == "com.google.android.youtube" })
        assertFalse(OverlayState.overlayPackages.contains("com.google.android.youtube"))
    }

    @Test
    fun aVideoAppNewToTheDashboardJoinsItChecked() {
        install("com.example.reddit", "Reddit Lite", launchable = true)
        // The load draws this icon off the main thread, and waits there until the screen has been
        // resumed a second time.
        val gate = CountDownLatch(1)
        // The icon's draw blocks on the latch for up to 10 s. This keeps the load that setup
        // started running off the main thread while the screen is paused and resumed, so two loads
        // overlap.
        shadowOf(app.packageManager).setApplicationIcon("com.example.reddit", object : ColorDrawable(Color.RED) {
            override fun getIntrinsicWidth() = 8
            override fun getIntrinsicHeight() = 8
            override fun draw(canvas: Canvas) { gate.await(10, TimeUnit.SECONDS); super.draw(canvas) }
        })
        // Setup starts the first load, and pause().resume() starts a second one while the first is
        // still blocked.
        val controller = Robolectric.buildActivity(AddAppScreenActivity::class.java).setup().pause().resume()
        gate.countDown()
        // The shown list changes only on the main thread, once a load has ended off it.
        repeat(1000) { if (!OverlayState.overlayPackages.contains("com.example.reddit")) Thread.sleep(10) }
        // overlayPackages already holds the new app, but addedApps still does not, because the
        // main looper has not run yet.
        assertTrue(OverlayState.addedApps.none { it.appPackageName == "com.example.reddit" })
        val activity = controller.get()
        waitForList(activity)
        // com.example.reddit is listed under its label "Reddit Lite", which sorts between "notes"
        // and the entry starting with Y.
        assertEquals(listOf("Auto Scroll", "Banana", "notes", "Reddit Lite", "YouTube"), OverlayState.addedApps.map { it.name })
        val added = OverlayState.chosenApps.single { it.appPackageName == "com.example.reddit" }
        assertTrue(added.isSwitchChecked && added.isViewVisible)
        assertTrue(OverlayState.overlayPackages.contains("com.example.reddit"))
        // A launchable app that is not a video app, such as notes, is never preselected.
        assertFalse(OverlayState.chosenApps.any { it.appPackageName == "com.example.notes" })
    }
}
