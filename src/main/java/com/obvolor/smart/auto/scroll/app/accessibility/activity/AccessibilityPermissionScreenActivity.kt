/*
 * Guides the user to switch on this app's accessibility service. onCreate shows a still image on
 * API 26 and below and a Lottie animation on newer versions, then wires up the consent row and the
 * switch. onResume reads the system settings again each time the screen returns and syncs the
 * switch and the row with them. Tapping the row opens a consent dialog whose positive button leads
 * to the system accessibility settings. When the switch turns on, the dashboard opens and this
 * screen finishes.
 */
package com.obvolor.smart.auto.scroll.app.accessibility.activity

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService

class AccessibilityPermissionScreenActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Filled lazily by findCachedView and kept for the life of the activity.
     */
    private val viewCache = mutableMapOf<Int, View>()

    private var consentLayout: LinearLayout? = null
    private var accessibilitySwitch: Switch? = null

    /**
     * Written by the switch handler and after launching settings, and read in onCreate.
     */
    private var enabled : Boolean =false
    private var dialog: AlertDialog? = null
        override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accessibility_permission_screen)

        // Versions up to and including O get the still image and the rest get the animation. Each
        // cast throws if the id is missing from the layout, because findCachedView then returns
        // null.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            val accessibilityImageView = findCachedView(R.id.accessibilityImageView) as ImageView
            accessibilityImageView.visibility = View.VISIBLE
            val videoView = findCachedView(R.id.videoView) as LottieAnimationView
            videoView.visibility = View.GONE
        } else {
            val accessibilityImageView = findCachedView(R.id.accessibilityImageView) as ImageView
            accessibilityImageView.visibility = View.GONE
            val videoView = findCachedView(R.id.videoView) as LottieAnimationView
            videoView.visibility = View.VISIBLE
        }
        consentLayout = findViewById(R.id.btnAccessibilityPermission)
        accessibilitySwitch = findViewById(R.id.accessibilityPermissionSwitch)
        setupClickListener()
        setupSwitchListener()
        if (enabled){
            openDashboard()
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View) {
        // Only the consent row uses this listener. A new dialog is built on every tap and kept in
        // dialog so that the negative button can dismiss it.
        if (v.id == R.id.btnAccessibilityPermission) {
            dialog = AlertDialog.Builder(this).create()
            dialog!!.setTitle("Accessibility Permission  and Consent Required")
            dialog!!.setMessage(getString(R.string.consent_message))
            dialog!!.setButton(
                AlertDialog.BUTTON_POSITIVE, getString(R.string.open_accessibility_settings)
            ) { di, i ->
                openAccessibilitySettings(this, di, i)
            }
            dialog!!.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.app_not_running_consent_dialog_dismiss)
            ) { di, i ->
                dismissConsentDialog(this, di, i)
            }
            dialog!!.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the way back from system settings. Setting isChecked from false to
        // true fires the switch listener, so a newly enabled service opens the dashboard from
        // here.
        if (!isAccessibilityServiceEnabled(context = this)) {
            consentLayout!!.isClickable = true
            accessibilitySwitch!!.isChecked = false

        } else {
            // With the service already on, the row stops responding to taps.
            consentLayout!!.isClickable = false
            accessibilitySwitch!!.isChecked = true
        }
    }

    /**
     * Builds "package/canonical class name" from this activity's packageName. It scans
     * ENABLED_ACCESSIBILITY_SERVICES only when ACCESSIBILITY_ENABLED is 1, splitting on ':' and
     * comparing case-insensitively. For example,
     * "a.b/a.b.X:pkg/pkg.service.MyAccessibilityService" matches at its second entry.
     */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val service: String =
            packageName + "/" + MyAccessibilityService::class.java.canonicalName
        var accessibilityEnabled = 0
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                context.applicationContext.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )

        } catch (e: Settings.SettingNotFoundException) {
            // A missing setting leaves accessibilityEnabled at 0, so the method returns false.
            e.printStackTrace()
        }
        val colonSplitter = TextUtils.SimpleStringSplitter(':')
        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            // A null list means no services are enabled, so the method falls through to false.
            if (settingValue != null) {
                colonSplitter.setString(settingValue)
                while (colonSplitter.hasNext()) {
                    val accessibilityService = colonSplitter.next()
                    if (accessibilityService.equals(service, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Turning the switch off only clears the flag. Turning it on also leaves this screen.
     */
    private fun handleSwitchChanged(activity: AccessibilityPermissionScreenActivity, button: CompoundButton, enabled: Boolean) {
        activity.enabled = enabled
        if (enabled) {
            activity.openDashboard()
        }
    }

    private fun openAccessibilitySettings(activity: AccessibilityPermissionScreenActivity, di: DialogInterface, i: Int) {
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        // The system settings screen opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The component is flattened to "package/class" form.
        val showArgs = ComponentName(activity, MyAccessibilityService::class.java).flattenToString()
        // Points the settings screen at this app's service entry
        intent.putExtra(":settings:fragment_args_key", showArgs)
        activity.startActivity(intent)
        // startActivity returns at once, so this reads the state from before the user acts in
        // settings. onResume checks again on return.
        activity.enabled = activity.isAccessibilityServiceEnabled(activity)
    }

    private fun dismissConsentDialog(activity: AccessibilityPermissionScreenActivity, di: DialogInterface, i: Int) {
        // onClick always assigns dialog before showing it, so it is non-null here.
        val dialog = activity.dialog!!
        dialog.dismiss()
    }

    /**
     * finish removes this screen, so Back from the dashboard does not come back here.
     */
    fun openDashboard() {
        val intent = Intent(this, DashboardScreenActivity::class.java)
        startActivity(intent)
        finish()
    }

    // Looks a view up once and keeps it by id; ids with no view are not cached
    private fun findCachedView(resourceId: Int): View? {
        return viewCache.getOrPut(resourceId) {
            findViewById(resourceId) ?: return null
        }
    }

    private fun setupClickListener() {
        // Routes row taps to onClick.
        consentLayout!!.setOnClickListener(this)
    }

    private fun setupSwitchListener() {
        // The switch is fetched through the cache, and the cast throws if the id is missing.
        val activity = this
        (findCachedView(R.id.accessibilityPermissionSwitch) as Switch)
            .setOnCheckedChangeListener { button, enabled ->
                handleSwitchChanged(activity, button, enabled)
            }
    }
}
