/*
 * Asks for the draw-over-other-apps permission, then hands off to the accessibility permission
 * screen. onCreate fills the shared OverlayState.whitelistedPackages and binds the permission row
 * and switch. Tapping the row shows a dialog whose positive button opens the system overlay
 * settings for this package. onResume re-reads the real permission and sets the switch to match.
 * When that changes the checked state, the switch listener runs, so returning with the permission
 * granted flips the switch to on. onSwitchChanged then starts
 * AccessibilityPermissionScreenActivity and finishes this screen.
 */
package com.obvolor.smart.auto.scroll.app.accessibility.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.obvolor.smart.auto.scroll.app.accessibility.R
import app.overlay.OverlayState

class OverlayPermissionScreenActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set from the switch state, or by the dialog button when the permission is already held. Each
     * new instance starts as false.
     */
    private var overlayGranted = false
    /**
     * Holds the most recently built dialog. Each tap on the row replaces it with a new one.
     */
    private var permissionDialog: AlertDialog? = null

    private val viewCache = mutableMapOf<Int, View>()
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
    /**
     * onResume dereferences these views with !!, which relies on onCreate having run first.
     */
    var overlayButton: LinearLayout? = null
    var overlaySwitch: Switch? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overlay_permission_screen)

        // These fields and findCachedView resolve the same two ids independently.
        overlayButton = findViewById<LinearLayout>(R.id.btnOverlayPermission)
        overlaySwitch = findViewById<Switch>(R.id.overlayPermissionSwitch)
        // This adds every non-system app except this one, plus the default home app, to
        // OverlayState.whitelistedPackages, and it runs on every onCreate.
        collectWhitelistedPackages()

        bindClickListener()
        bindSwitchListener()

        if (overlayGranted) {
            openAccessibilityScreen()
        }
    }

    override fun onResume() {
        super.onResume()

        if (!Settings.canDrawOverlays(this)) {
            // With the permission missing, the row stays tappable and the switch off. With it
            // granted, the row is disabled and the switch on, which leads on to the next screen.
            overlayButton!!.isClickable = true
            overlaySwitch!!.isChecked = false
        } else {
            overlayButton!!.isClickable = false
            overlaySwitch!!.isChecked = true
        }
    }

    private fun collectWhitelistedPackages() {
        val packageInfos = packageManager.getInstalledPackages(0)
        for (i in packageInfos.indices) {
            val packageInfo = packageInfos[i]
            // A zero FLAG_SYSTEM bit means a non-system app. This app is left out by comparing
            // against its literal package name.
            if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                    if (packageInfo.applicationInfo.packageName != "com.obvolor.smart.auto.scroll.app.accessibility") {
                        OverlayState.whitelistedPackages.add(packageInfo.applicationInfo.packageName)
                    }
            }
        }
        // The home app is added even if it is a system app. The !! requires a device with
        // FEATURE_HOME_SCREEN to resolve a home activity.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_HOME_SCREEN)) {
            val homeIntent = Intent(Intent.ACTION_MAIN)
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            val homeResolveInfo = packageManager.resolveActivity(homeIntent, 0)
            val homePackageName = homeResolveInfo!!.activityInfo.packageName
            OverlayState.whitelistedPackages.add(homePackageName)
        }
    }

    private fun onEnableClicked(dialog: DialogInterface?, which: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // The result for request code 100 is not read here. onResume re-checks
                // canDrawOverlays when the user comes back.
                startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + applicationContext.packageName)
                    ), 100
                )
            } else {
                overlayGranted = true
            }
        }
    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Every change updates the flag, but only a change to checked moves on to the next screen.
        overlayGranted = isChecked
        if (isChecked) {
            openAccessibilityScreen()
        }
    }

    private fun openAccessibilityScreen() {
        startActivity(Intent(this, AccessibilityPermissionScreenActivity::class.java))
        // finish() keeps this screen out of the back stack.
        finish()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnOverlayPermission) {
            permissionDialog = AlertDialog.Builder(this).create()
            permissionDialog!!.setTitle("Overlay Permission Required")
            permissionDialog!!.setMessage("This permission is required for us to be able to show an overlay. Return to the application after enabling and click Start Service")
            permissionDialog!!.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.enable_permission)
            ) { dialog: DialogInterface?, which: Int ->
                onEnableClicked(
                    dialog, which
                )
            }
            permissionDialog!!.show()
        }
    }

    private fun bindClickListener() {
        (findCachedView(R.id.btnOverlayPermission) as LinearLayout).setOnClickListener(this)
    }

    /**
     * The listener also fires when onResume sets the checked state, not only on user taps.
     */
    private fun bindSwitchListener() {
        (findCachedView(R.id.overlayPermissionSwitch) as Switch).setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
    }

}
