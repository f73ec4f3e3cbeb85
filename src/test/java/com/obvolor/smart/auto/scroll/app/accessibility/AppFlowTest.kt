/*
 * Robolectric tests for the app's start, the onboarding pager, both permission screens and the
 * premium screen. TestSupport.grant sets the overlay and accessibility state before a screen reads
 * it. nextActivity returns the intent a screen started, so each test can check where the flow goes
 * next. controller.pause().resume() runs a screen's resume-time check again after a grant has
 * changed. resetState runs before each test because OverlayState and the billing singleton outlive
 * any single activity.
 */
package com.obvolor.smart.auto.scroll.app.accessibility

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.overlay.OverlayState
import billing.BillingManager
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.PKG
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.SERVICE
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.app
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.grant
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.nextActivity
import com.obvolor.smart.auto.scroll.app.accessibility.activity.AccessibilityPermissionScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.activity.DashboardScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.activity.OnBoardingScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.activity.OverlayPermissionScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.activity.PremiumScreenActivity
import onboarding.OnBoardingFragmentOne
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Start, onboarding, both permission screens and premium. */
@RunWith(RobolectricTestRunner::class)
class AppFlowTest {
    @Before
    fun setUp() = TestSupport.resetState()

    @Test
    fun startConfiguresBillingAndShowsFirstOnboardingPage() {
        // Confirms that Robolectric built the manifest's application class, whose start-up work
        // the billing check below depends on.
        assertTrue(app is AutoScrollApplication)
        val activity = Robolectric.buildActivity(OnBoardingScreenActivity::class.java).setup().get()
        // Idling lets the pager attach its first fragment and bring it to resumed.
        TestSupport.idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(0, pager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is OnBoardingFragmentOne && it.isResumed })
        // The product the application registers is the one the premium screen buys.
        var bought: String? = null
        // bought stays null unless the BillingManager singleton reports a success for exactly this
        // product id.
        BillingManager.getInstance().setBillingListener(object : billinglistener.BillingListener {
            override fun onPurchaseSuccess(productId: String, orderId: String) { bought = productId }
            override fun onPurchaseError(productId: String) {}
            override fun onPurchaseCancelled() {}
        })
        BillingManager.getInstance().completePurchase("com.obvolor.remove.ads", "order")
        assertEquals("com.obvolor.remove.ads", bought)
    }

    @Test
    fun onboardingNextPagesThenOpensOverlayScreenWithoutGrants() {
        grant(overlay = false, accessibility = false)
        val activity = Robolectric.buildActivity(OnBoardingScreenActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        val next = activity.findViewById<Button>(R.id.btnNext)
        // Two taps move the pager from page 0 to page 2.
        next.performClick(); next.performClick()
        assertEquals(2, pager.currentItem)
        // A tap on the last page leaves onboarding. With neither grant held, it opens the overlay
        // screen and finishes onboarding.
        next.performClick()
        assertEquals(OverlayPermissionScreenActivity::class.java.name, nextActivity()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingSkipOpensDashboardWhenOneGrantIsHeldAndStopsItsButtonCheck() {
        // Holding only the overlay grant is enough for Skip to go straight to the dashboard.
        grant(overlay = true, accessibility = false)
        val controller = Robolectric.buildActivity(OnBoardingScreenActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<TextView>(R.id.tvSkip).performClick()
        assertEquals(DashboardScreenActivity::class.java.name, nextActivity()!!.component!!.className)
        // After destroy, the private handler must no longer hold updateRunnable. Otherwise the
        // button check would keep being posted after the screen is gone.
        controller.pause().stop().destroy()
        val check = ReflectionHelpers.getField<Runnable>(activity, "updateRunnable")
        assertFalse(ReflectionHelpers.getField<Handler>(activity, "handler").hasCallbacks(check))
    }

    /** Taps a permission row and the positive button of the dialog it opens; returns what starts. */
    private fun acceptDialogOf(row: LinearLayout): Intent {
        // Taps the row and then the positive button of the newest AlertDialog. It idles so the
        // start request is recorded. The !! fails the test if no activity was started.
        row.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        return nextActivity()!!
    }

    @Test
    fun overlayScreenAsksForTheGrantAndMovesOnOnceGranted() {
        grant(overlay = false, accessibility = false)
        val controller = Robolectric.buildActivity(OverlayPermissionScreenActivity::class.java).setup()
        val activity = controller.get()
        assertFalse(activity.findViewById<Switch>(R.id.overlayPermissionSwitch).isChecked)
        val settings = acceptDialogOf(activity.findViewById(R.id.btnOverlayPermission))
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.action)
        // The settings intent points at this package's overlay setting through a package: URI.
        assertEquals("package:$PKG", settings.dataString)

        // After the grant, a resume checks the switch and moves on to the accessibility screen.
        grant(overlay = true, accessibility = false)
        controller.pause().resume()
        assertTrue(activity.findViewById<Switch>(R.id.overlayPermissionSwitch).isChecked)
        assertEquals(AccessibilityPermissionScreenActivity::class.java.name, nextActivity()!!.component!!.className)
    }

    @Test
    fun accessibilityScreenOpensSettingsAtThisServiceAndMovesOnOnceEnabled() {
        grant(overlay = true, accessibility = false)
        val controller = Robolectric.buildActivity(AccessibilityPermissionScreenActivity::class.java).setup()
        val activity = controller.get()
        assertFalse(activity.findViewById<Switch>(R.id.accessibilityPermissionSwitch).isChecked)
        val settings = acceptDialogOf(activity.findViewById(R.id.btnAccessibilityPermission))
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.action)
        // The fragment args key extra carries this app's service name, so the settings screen
        // opens at that service.
        assertEquals(SERVICE, settings.getStringExtra(":settings:fragment_args_key"))

        grant(overlay = true, accessibility = true)
        controller.pause().resume()
        assertTrue(activity.findViewById<Switch>(R.id.accessibilityPermissionSwitch).isChecked)
        assertEquals(DashboardScreenActivity::class.java.name, nextActivity()!!.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun accessibilityCheckNeedsTheSwitchAndThisServiceInTheList() {
        // Only create() is called, so no resume-time check runs and the screen cannot move on
        // during these calls.
        val activity = Robolectric.buildActivity(AccessibilityPermissionScreenActivity::class.java).create().get()
        grant(overlay = false, accessibility = false)
        // The check returns false when accessibility is off, when the enabled flag is null, and
        // when the service list is null.
        assertFalse(activity.isAccessibilityServiceEnabled(activity))
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, null)
        assertFalse(activity.isAccessibilityServiceEnabled(activity))
        grant(overlay = false, accessibility = true, services = null)
        assertFalse(activity.isAccessibilityServiceEnabled(activity))
        // A list that names only another service is also rejected.
        grant(overlay = false, accessibility = true, services = "other.app/other.Service")
        assertFalse(activity.isAccessibilityServiceEnabled(activity))
        // The list is split on ':' and compared ignoring case, so an uppercased copy of this
        // service after another entry counts as enabled.
        grant(overlay = false, accessibility = true, services = "other.app/other.Service:" + SERVICE.uppercase())
        assertTrue(activity.isAccessibilityServiceEnabled(activity))
    }

    @Test
    fun premiumShowsPriceAnswersUnpaidAndTurnsPremiumOnAfterAPurchase() {
        grant(overlay = true, accessibility = true)
        val dashboard = Robolectric.buildActivity(DashboardScreenActivity::class.java).setup().get()
        dashboard.findViewById<LinearLayout>(R.id.btnPremium).performClick()
        // The premium screen is built from the intent the dashboard's premium button sent.
        val activity = Robolectric.buildActivity(PremiumScreenActivity::class.java, nextActivity()).setup().get()
        val getPremium = activity.findViewById<TextView>(R.id.btnGetPremium)
        // The label is lifetime_access followed by " - " and then the price.
        assertTrue(getPremium.text.startsWith(activity.getString(R.string.lifetime_access) + " - "))
        // Under the test billing setup, tapping buy reports a cancellation: a toast appears and
        // premium stays off.
        getPremium.performClick()
        assertEquals("Billing Cancelled", ShadowToast.getTextOfLatestToast())
        assertFalse(OverlayState.premium)
        // A completed purchase of the registered product turns premium on and closes the premium
        // screen.
        BillingManager.getInstance().completePurchase("com.obvolor.remove.ads", "order-1")
        assertTrue(OverlayState.premium)
        assertTrue(activity.isFinishing)

        val again = Robolectric.buildActivity(PremiumScreenActivity::class.java).setup().get()
        // A fresh premium screen can also be left through its close button, which finishes it.
        again.findViewById<Button>(R.id.ivClose).performClick()
        assertTrue(again.isFinishing)
    }
}
