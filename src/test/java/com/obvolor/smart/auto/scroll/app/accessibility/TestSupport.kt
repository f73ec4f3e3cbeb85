/*
 * Helpers each test class uses to reach a known start. resetState clears the shared OverlayState
 * fields and the views and instances held in companion objects. grant sets the overlay permission
 * and the accessibility settings, and install registers packages with Robolectric's package
 * manager. idle and nextActivity wrap the main looper and the queue of recorded activity starts.
 */
package com.obvolor.smart.auto.scroll.app.accessibility

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import app.overlay.OverlayState
import com.obvolor.smart.auto.scroll.app.accessibility.activity.DashboardScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** Shared set-up: the app's process-wide state, the user's grants and the installed apps. */
object TestSupport {
    const val PKG = "com.obvolor.smart.auto.scroll.app.accessibility"
    /**
     * The package/class form that ENABLED_ACCESSIBILITY_SERVICES lists, naming
     * MyAccessibilityService as enabled.
     */
    val SERVICE = "$PKG/${MyAccessibilityService::class.java.canonicalName}"

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Kotlin objects and companions outlive a test in Robolectric's sandbox: start each afresh. */
    fun resetState() {
        OverlayState.apply {
            ready = false; serviceStarted = false; playing = false; countdownRunning = false; panelMinimized = false
            swipeTimerRunning = false; autoScroll = false; premium = false; rateDialogCancelled = false
            scrollSpeed = "25"
            whitelistedPackages.clear(); addedApps.clear(); chosenApps.clear(); overlayPackages.clear()
        }
        // Stops the previous test's swipe timer before the instance holding it is dropped.
        MyAccessibilityService.instance?.stopTimer()
        MyAccessibilityService.apply { windowManager = null; indicatorView = null; instance = null; overlayView = null }
        DashboardScreenActivity.instance = null
    }

    fun grant(overlay: Boolean, accessibility: Boolean, services: String? = SERVICE) {
        // Sets what Settings.canDrawOverlays returns under Robolectric.
        ShadowSettings.setCanDrawOverlays(overlay)
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, if (accessibility) 1 else 0)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services)
    }

    /**
     * The label defaults to the package name; only a launchable package gets a Main activity with
     * a MAIN/LAUNCHER filter and an icon, so only it shows up in launcher queries.
     */
    fun install(pkg: String, label: String = pkg, launchable: Boolean = false) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label; enabled = true }
        })
        if (launchable) {
            val component = ComponentName(pkg, "$pkg.Main")
            pm.addActivityIfNotPresent(component)
            pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
            // Every launchable package gets this same drawable as its icon.
            pm.setApplicationIcon(pkg, app.getDrawable(R.drawable.ic_tiktok))
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Removes the returned intent from Robolectric's queue, so each call gives the next started
     * activity or null.
     */
    fun nextActivity(): Intent? = shadowOf(app).nextStartedActivity
}
