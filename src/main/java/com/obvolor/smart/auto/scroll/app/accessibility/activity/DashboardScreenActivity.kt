/*
 * Runs the dashboard screen of an auto-scroll app. It toggles a foreground service, takes an
 * auto-scroll interval in seconds, and lets the user pick which listed apps get the overlay. State
 * shared with other screens and services lives in OverlayState: the service flags, the chosen
 * apps, the overlay package list, the scroll speed and the premium flag. Both the companion's
 * start and stop helpers and the screen's handlers read and write it. onCreate seeds default apps
 * and binds the views. onResume opens permission screens when overlay or accessibility access is
 * missing, prunes uninstalled packages and restarts a flagged service. Back presses go through a
 * rate dialog that leads to an in-app review, the store page or a feedback email.
 */
package com.obvolor.smart.auto.scroll.app.accessibility.activity

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.narayan.ads.bannerAds.NarayanBannerAdView
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.model.AddAppModel
import com.obvolor.smart.auto.scroll.app.accessibility.service.ForegroundService
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import com.willy.ratingbar.ScaleRatingBar
import ua.AddAppAdapter
import app.overlay.OverlayState
import app.overlay.PrefStore

/**
 * onClick dispatches on the clicked view's id for the five views wired in setClickListeners.
 * onAppItemClick receives list positions from AddAppAdapter.
 */
class DashboardScreenActivity : AppCompatActivity(), View.OnClickListener,
    AddAppAdapter.OnAppClickListener {

    /**
     * Assigned only by loadBannerAd, and only when the user is not premium, so it stays empty for
     * premium users.
     */
    var adUnitId: String = ""
    companion object {
        /**
         * Assigned in onCreate, so it holds the most recently created dashboard.
         */
        var instance: DashboardScreenActivity? = null
        /**
         * Assigned in onCreate. The companion helpers that dereference it with !! throw a
         * NullPointerException if called before any dashboard has been created.
         */
        private var appContext: Context? = null

        /**
         * Walks the running-service list and matches on the fully qualified class name, so the
         * first entry whose className equals serviceClass.name returns true. Int.MAX_VALUE puts no
         * cap on how many entries are returned.
         */
        private fun isServiceRunning(serviceClass: Class<*>): Boolean {
            val manager =
                appContext!!.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(
                Int.MAX_VALUE
            )) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        /**
         * serviceStarted is the "service should run" flag. Stopping clears it, so the start
         * must follow to set it back to true.
         */
        fun restartServiceIfEnabled() {
            if (OverlayState.serviceStarted) {
                // Only startForegroundService touches playing, so after this stop and start pair
                // playing ends false even if it was true before the restart.
                stopForegroundService(appContext!!)
                startForegroundService(appContext!!)
            }
        }

        /**
         * The three overlay flags are set around the start call. startForegroundService leaves
         * serviceStarted and autoScroll true and playing false.
         */
        fun startForegroundService(context: Context) {
            val serviceIntent = Intent(context, ForegroundService::class.java)
            OverlayState.serviceStarted = true
            ContextCompat.startForegroundService(context, serviceIntent)
            OverlayState.autoScroll = true
            OverlayState.playing = false
        }

        /**
         * This clears serviceStarted and autoScroll, which restartServiceIfEnabled and the onCreate
         * button label both rely on.
         */
        fun stopForegroundService(context: Context) {
            val serviceIntent = Intent(context, ForegroundService::class.java)
            OverlayState.serviceStarted = false
            context.stopService(serviceIntent)
            OverlayState.autoScroll = false
        }
    }

    /**
     * Initialised only in requestInAppReview. showRateDialog uses it only when reviewInfo is
     * non-null, and reviewInfo is set only inside that method's callback, so it is never read
     * uninitialised.
     */
    private lateinit var reviewManager: ReviewManager
    /**
     * Filled asynchronously once the review-flow request succeeds. It stays null before that or on
     * failure, and a null value sends a five-star rating to openPlayStore instead.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * Holds the trimmed field text captured when the user presses Start. It is stored as
     * scrollSpeed only after it passes the 5-second check.
     */
    private var inputSeconds: String? = null
    private var appAdapter: AddAppAdapter? = null
    /**
     * Cache written by isPlayStoreInstalled on each call.
     */
    private var playStoreEnabled: Boolean? = null
    private lateinit var inputField: EditText
    /**
     * Looked up once here and may be null if the service is not connected yet. handleServiceAction
     * looks it up again before stopping the service.
     */
    private var accessibilityService: MyAccessibilityService? = null
    private var foregroundService: ForegroundService? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_screen)
        instance = this
        appContext = this
        val playStoreAvailable = isPlayStoreInstalled(this)
        if (playStoreAvailable!!) {
            // Asked for up front so the review info can already be loaded by the time a five-star
            // rating is submitted.
            requestInAppReview()

        }
        accessibilityService = MyAccessibilityService.instance
        foregroundService = ForegroundService.getInstance()

        inputField = findViewById(R.id.etInputNumbers)
        // The button label follows the stored serviceStarted flag rather than querying the service.
        if (OverlayState.serviceStarted) {
            findViewById<Button>(R.id.btnStartService).text = "Stop Service"
            OverlayState.serviceStarted = true
        } else {
            findViewById<Button>(R.id.btnStartService).text = "Start Service"
            OverlayState.serviceStarted = false
        }
        val savedSpeed = OverlayState.scrollSpeed
        inputField.setText(savedSpeed)
        // The filter is attached after setText, so the stored speed enters the field without
        // passing through it. Only later edits are filtered.
        inputField.filters = arrayOf<InputFilter>(DigitsInputFilter())
        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)

        bindEditorActionListener()
        setClickListeners()
        loadBannerAd()
        // Runs before the adapter is built, so on a first run the list starts with the five
        // default entries.
        seedDefaultApps()

        findViewById<RecyclerView>(R.id.lvSelectedApp).apply {
            layoutManager = LinearLayoutManager(this@DashboardScreenActivity)
            // The adapter is given OverlayState.chosenApps itself. onAppItemClick and onResume
            // call notifyDataSetChanged so the list view is redrawn to match.
            appAdapter = AddAppAdapter(
                this@DashboardScreenActivity,
                OverlayState.chosenApps,
                this@DashboardScreenActivity
            )
            adapter = appAdapter
        }
    }



    override fun onPause() {
        super.onPause()
        val intentFilter = IntentFilter("ACTION_NAME")
        registerReceiver(serviceStatusReceiver, intentFilter)
    }

    /** The receiver keeps the label current while the panel runs over other apps, until here. */
    override fun onDestroy() {
        unregisterReceiver(serviceStatusReceiver)
        super.onDestroy()
    }


    override fun onResume() {
        // Listens for broadcasts whose action is the literal "ACTION_NAME". serviceStatusReceiver
        // then copies their "data_key" extra onto the service button.
        val intentFilter = IntentFilter("ACTION_NAME")
        registerReceiver(serviceStatusReceiver, intentFilter)
        // Each missing permission opens its own screen. If both are missing, both activities are
        // started, and the accessibility screen ends up on top of the overlay one.
        if (!Settings.canDrawOverlays(this)) {
            startActivity(Intent(this, OverlayPermissionScreenActivity::class.java))
        }

        if (!isAccessibilityServiceEnabled(this)) {
            startActivity(Intent(this, AccessibilityPermissionScreenActivity::class.java))
        }

        // With premium the premium entry and the banner are both hidden. loadBannerAd also skips
        // loading the ad then.
        findViewById<LinearLayout>(R.id.btnPremium).visibility =
            if (OverlayState.premium) View.GONE
            else View.VISIBLE

        findViewById<NarayanBannerAdView>(R.id.adBannerView).visibility =
            if (OverlayState.premium) View.GONE
            else View.VISIBLE
        appAdapter?.notifyDataSetChanged()
        // Drop entries whose apps are no longer installed
        OverlayState.addedApps.removeAll {
            !isPackageInstalled(it.appPackageName)
        }
        // The three lists are pruned separately by package name. For example, an uninstalled app
        // leaves addedApps, chosenApps and overlayPackages in this one pass.
        OverlayState.chosenApps.removeAll {
            !isPackageInstalled(it.appPackageName)
        }
        OverlayState.overlayPackages.removeAll {
            !isPackageInstalled(it)
        }
        OverlayState.showFloatingWindow(this)
        OverlayState.showMinimizeWindow(this)
        // This runs on every resume, after pruning. While serviceStarted is set, the service is
        // stopped and started again each time the screen comes back to the front.
        restartServiceIfEnabled()
        super.onResume()
    }

    /**
     * Back shows the exit dialog once the user has rated (the "reviewedDialog" flag is "1") or has
     * cancelled the rate dialog (rateDialogCancelled). Otherwise it shows the rate dialog, but only when
     * the Play Store is present. Until one of those happens, each back press offers the rate
     * dialog again.
     */
    override fun onBackPressed() {
        val shown = PrefStore.getString(this, "reviewedDialog").equals("1")
        if (shown) {
            showExitDialog()
        } else if (OverlayState.rateDialogCancelled) {
            showExitDialog()
        } else if (isPlayStoreInstalled(this) == true) {
            showRateDialog()
        } else {
            showExitDialog()
        }
    }


    /**
     * Sets the button label to the broadcast's "data_key" extra. A broadcast without that extra
     * passes null, which the button shows as empty text.
     */
    private val serviceStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("data_key")
            val button = findViewById<Button>(R.id.btnStartService)
            button.text = status
        }
    }


    /**
     * The Start button passes "START_SERVICE", the only action handleServiceAction acts on. The
     * other ids open their own screens or the help dialog.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnStartService -> onServiceButtonAction("START_SERVICE")
            R.id.btnHowToUse -> showHowToUseDialog()
            R.id.cvTheme -> {
                startActivity(Intent(this, SelectThemeScreenActivity::class.java))
            }

            R.id.btnPremium -> {
                startActivity(Intent(this, PremiumScreenActivity::class.java))
            }

            R.id.cvAddAaPs -> {
                startActivity(Intent(this, AddAppScreenActivity::class.java))
            }
        }
    }

    /**
     * position indexes chosenApps, the same list the adapter shows. isViewVisible and
     * overlayPackages are kept in step, and the contains checks keep a package from being added to
     * overlayPackages twice.
     */
    override fun onAppItemClick(position: Int) {
        // Tapping toggles membership. For example, tapping a shown app removes its package from
        // overlayPackages, and tapping it again adds it back. A position outside chosenApps throws
        // IndexOutOfBoundsException.
        val app = OverlayState.chosenApps[position]
        if (app.isViewVisible) {
            app.isViewVisible = false
            if (OverlayState.overlayPackages.contains(app.appPackageName)) {
                OverlayState.overlayPackages.remove(app.appPackageName)
            }
        } else {
            app.isViewVisible = true
            if (!OverlayState.overlayPackages.contains(app.appPackageName)) {
                OverlayState.overlayPackages.add(app.appPackageName)
            }
        }
        // appAdapter is assigned in onCreate, before any row can be clicked.
        appAdapter!!.notifyDataSetChanged()
    }


    /**
     * Used only as an existence check. The returned package info is discarded, and
     * NameNotFoundException maps to false.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }


    /**
     * Public entry point that forwards any action string. Strings other than "START_SERVICE" do
     * nothing.
     */
    fun onServiceButtonAction(action: String) {
        handleServiceAction(action)
    }

    /**
     * For "START_SERVICE", a running service is stopped and an idle one is started, so the same
     * button toggles. serviceStarted is first synced to the real service state, because the stored flag
     * can disagree with what is actually running.
     */
    fun handleServiceAction(action: String) {
        if (action == "START_SERVICE") {
            OverlayState.serviceStarted =
                isServiceRunning(ForegroundService::class.java)
            if (isServiceRunning(ForegroundService::class.java)
            ) {
                // Timer and scroll state are reset before the service is stopped, so a later start
                // begins from a clean state. Both services are looked up now, since either may have
                // started after this screen was created.
                foregroundService = ForegroundService.getInstance()
                accessibilityService = MyAccessibilityService.instance
                foregroundService?.resetTimer()
                accessibilityService?.stopTimer()
                accessibilityService?.stopTimerAndService()
                findViewById<Button>(R.id.btnStartService).text = "Start Service"
                stopForegroundService(this)
            } else {
                // For example, "  12 " trims to "12". Since 12 >= 5, the service starts and "12"
                // becomes scrollSpeed. "3" shows the 5-second toast, and an empty field shows the
                // "enter a number" toast.
                inputSeconds = inputField.text.toString().trim()
                if (inputSeconds!!.isNotEmpty()) {
                    if (inputSeconds!!.toInt() >= 5) {
                        findViewById<Button>(R.id.btnStartService).text = "Stop Service"
                        startForegroundService(this)
                        // Saved after a successful start, so the next onCreate puts this value
                        // back into the field.
                        OverlayState.scrollSpeed = inputSeconds.toString()
                    } else {
                        Toast.makeText(
                            this,
                            "Enter at least 5 seconds for Auto Scrolling",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this,
                        "Please enter a number for Auto Scrolling",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Accepts digits only, at most three characters in total
    class DigitsInputFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // When the field already holds three characters, any insertion becomes nothing.
            // Deletions still go through, because their source is already empty.
            if (dest != null && dest.length == 3) return ""

            // Non-digits are dropped from the inserted text, so pasting "1a2" inserts "12", and
            // only as many digits are kept as fit in three characters. A null source inserts
            // nothing.
            val room = 3 - (dest?.length ?: 0) + (dend - dstart)
            return source?.filter { it.isDigit() }?.take(room.coerceAtLeast(0)) ?: ""
        }
    }
    /**
     * Only the Done key is consumed. It clears focus and hides the keyboard. Returning false for
     * other actions leaves them to the default handling.
     */
    private fun bindEditorActionListener() {
        inputField.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                hideKeyboard(view)
                true
            } else {
                false
            }
        }
    }

    fun hideKeyboard(view: View) {
        // Flag 0 asks for the keyboard to be hidden without restricting the request to implicit or
        // non-forced input.
        val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Runs once from onCreate, so premium is checked only at creation. A later switch to premium
     * only hides the view through onResume.
     */
    private fun loadBannerAd() {
        if (!OverlayState.premium) {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            findViewById<NarayanBannerAdView>(R.id.adBannerView).c(this, adUnitId)
        }
    }

    /**
     * All five views share this activity as their listener, so onClick must handle each of their
     * ids.
     */
    private fun setClickListeners() {
        findViewById<Button>(R.id.btnStartService).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnPremium).setOnClickListener(this)
        findViewById<CardView>(R.id.cvTheme).setOnClickListener(this)
        findViewById<CardView>(R.id.cvAddAaPs).setOnClickListener(this)
        findViewById<TextView>(R.id.btnHowToUse).setOnClickListener(this)
    }

    /**
     * The request completes asynchronously. A failed task leaves reviewInfo null, and nothing
     * retries the request.
     */
    private fun requestInAppReview() {
        reviewManager = ReviewManagerFactory.create(this)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }


    /**
     * Builds "<this package>/<canonical service class name>". It then scans the colon-separated
     * ENABLED_ACCESSIBILITY_SERVICES list for that entry, ignoring case. A missing
     * ACCESSIBILITY_ENABLED setting counts as 0, and 0 or a null list both give false.
     */
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val expectedComponentName =
            "$packageName/${MyAccessibilityService::class.java.canonicalName}"
        val enabled = try {
            Settings.Secure.getInt(
                context.applicationContext.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            0
        }
        val stringSplitter = TextUtils.SimpleStringSplitter(':')
        if (enabled == 1) {
            val enabledServices = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            enabledServices?.let { services ->
                stringSplitter.setString(services)
                while (stringSplitter.hasNext()) {
                    val componentName = stringSplitter.next()
                    if (componentName.equals(expectedComponentName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * The result is also cached in playStoreEnabled. It is never null here: an installed but disabled
     * Play Store gives false, and so does a missing one.
     */
    fun isPlayStoreInstalled(context: Context): Boolean? {
        return try {
            val applicationInfo = context.packageManager.getApplicationInfo("com.android.vending", 0)
            playStoreEnabled = applicationInfo.enabled
            playStoreEnabled
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            playStoreEnabled = false
            playStoreEnabled
        }
    }


    /**
     * Opens this app's store page through a market: URI. A device with no handler for that URI
     * shows a toast instead of crashing.
     */
    fun openPlayStore() {
        val goToMarket = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${this.getPackageName()}")
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Each list is seeded only when it is empty, and the two checks are independent. If the user
     * empties chosenApps, the five defaults return on the next onCreate.
     */
    private fun seedDefaultApps() {
        if (OverlayState.chosenApps.size <= 0) {
            OverlayState.chosenApps.add(
                AddAppModel(
                    "youTube",
                    base64EncodedIcon = OverlayState.encodeDrawableToBase64(resources.getDrawable(R.drawable.ic_youtube)),
                    "com.google.android.youtube",
                    true, true
                )
            )
            OverlayState.chosenApps.add(
                AddAppModel(
                    "Instagram",
                    base64EncodedIcon = OverlayState.encodeDrawableToBase64(resources.getDrawable(R.drawable.ic_instagram)),
                    "com.instagram.android",
                    isSwitchChecked = true,
                    isViewVisible = true
                )
            )

            OverlayState.chosenApps.add(
                AddAppModel(
                    "Facebook",
                    base64EncodedIcon = OverlayState.encodeDrawableToBase64(resources.getDrawable(R.drawable.ic_facebook)),
                    "com.facebook.katana",
                    isSwitchChecked = true,
                    isViewVisible = true
                )
            )

            OverlayState.chosenApps.add(
                AddAppModel(
                    "TikTok",
                    base64EncodedIcon = OverlayState.encodeDrawableToBase64(resources.getDrawable(R.drawable.ic_tiktok)),
                    "com.zhiliaoapp.musically",
                    isSwitchChecked = true, isViewVisible = true
                )
            )

            OverlayState.chosenApps.add(
                AddAppModel(
                    "Reddit",
                    base64EncodedIcon = OverlayState.encodeDrawableToBase64(resources.getDrawable(R.drawable.ic_reddit)),
                    "com.reddit.frontpage",
                    isSwitchChecked = true, isViewVisible = true
                )
            )
        }

        // These package names match the seeded chosenApps entries, so each default starts out
        // both listed and shown over.
        if (OverlayState.overlayPackages.size <= 0) {
            OverlayState.overlayPackages.add("com.google.android.youtube")
            OverlayState.overlayPackages.add("com.instagram.android")
            OverlayState.overlayPackages.add("com.facebook.katana")
            OverlayState.overlayPackages.add("com.zhiliaoapp.musically")
            OverlayState.overlayPackages.add("com.reddit.frontpage")

        }
    }


    /**
     * The dialog is not cancelable, so back and outside touches do nothing and only the two
     * buttons close it. Yes calls finishAffinity, which ends this activity and the ones below it
     * in the task. The window is sized to full width and centred, with a transparent background so
     * the layout's own shape shows.
     */
    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_exit_with_native_ad)

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog.window!!.attributes = layoutParams

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        dialog.findViewById<TextView>(R.id.btnNo).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.btnYes).setOnClickListener {
            finishAffinity()
        }
        dialog.show()
    }
    /**
     * Uses the same window setup as the exit dialog. Since it is not cancelable, only the close
     * button dismisses it.
     */
    private fun showHowToUseDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.how_to_use_app_dialog)

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog.window!!.attributes = layoutParams

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        dialog.findViewById<TextView>(R.id.btnClose).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

   /**
    * The star rating only changes the face image and texts shown. Nothing is stored until the rate
    * button is pressed.
    */
   private fun showRateDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_rate, null)
        dialogBuilder.setView(dialogView)

        val alert = dialogBuilder.create()
        // Touching outside does not close the rate dialog. Back still can, and that path does not
        // set rateDialogCancelled.
        alert.setCanceledOnTouchOutside(false)


        val rating = dialogView.findViewById<ScaleRatingBar>(R.id.srbRate)
        rating.setOnRatingChangeListener { simpleRatingBar, rating, fromUser ->
            val r = rating.toInt()
            when (r) {
                2 -> {
                    val image = dialogView.findViewById<ImageView>(R.id.ivFaceImage)
                    image.setImageResource(R.drawable.ic_face_two_star)
                    val text = dialogView.findViewById<TextView>(R.id.tvExpression)
                    text.text = getString(R.string.oh_no)
                    val title = dialogView.findViewById<TextView>(R.id.tvFeedbackTitle)
                    title.text = getString(R.string.please_give_us_some_feedback)
                }

                3 -> {
                    val image = dialogView.findViewById<ImageView>(R.id.ivFaceImage)
                    image.setImageResource(R.drawable.ic_face_three_star)
                    val text = dialogView.findViewById<TextView>(R.id.tvExpression)
                    text.text = getString(R.string.oh_no)
                    val title = dialogView.findViewById<TextView>(R.id.tvFeedbackTitle)
                    title.text = getString(R.string.please_give_us_some_feedback)
                }

                4 -> {
                    val image = dialogView.findViewById<ImageView>(R.id.ivFaceImage)
                    image.setImageResource(R.drawable.ic_face_four_star)
                    val text = dialogView.findViewById<TextView>(R.id.tvExpression)
                    text.text = getString(R.string.we_like_you_too)
                    val title = dialogView.findViewById<TextView>(R.id.tvFeedbackTitle)
                    title.text = getString(R.string.thanks_for_feedback)
                }

                5 -> {
                    val image = dialogView.findViewById<ImageView>(R.id.ivFaceImage)
                    image.setImageResource(R.drawable.ic_face_five_star)
                    val text = dialogView.findViewById<TextView>(R.id.tvExpression)
                    text.text = getString(R.string.we_like_you_too)
                    val title = dialogView.findViewById<TextView>(R.id.tvFeedbackTitle)
                    title.text = getString(R.string.thanks_for_feedback)
                }

                else -> {
                    val image = dialogView.findViewById<ImageView>(R.id.ivFaceImage)
                    image.setImageResource(R.drawable.ic_face_one_star)
                    val text = dialogView.findViewById<TextView>(R.id.tvExpression)
                    text.text = getString(R.string.oh_no)
                    val title = dialogView.findViewById<TextView>(R.id.tvFeedbackTitle)
                    title.text = getString(R.string.please_give_us_some_feedback)
                }
            }

        }
        // The result depends on the rating. From above 0 up to 4 stars, it records reviewedDialog
        // and opens a feedback email. At exactly 5, it starts the in-app review or opens the store
        // page. At 0, it shows a toast.
        val btRate = dialogView.findViewById<AppCompatButton>(R.id.btnRate)
        btRate.setOnClickListener {
            // The dialog closes before the rating is checked. On the "Please give rating" path the
            // user must press back again to see it.
            alert.dismiss()
            val rating = dialogView.findViewById<ScaleRatingBar>(R.id.srbRate)
            if (rating.rating > 0.0 && rating.rating <= 4) {
                // Stored before the email is launched, so it is set even when no mail app can be
                // found.
                PrefStore.putString(this, "reviewedDialog", "1")
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.type = "message/rfc822"
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("feedback@mail.example")
                )
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.feedback)
                )
                // The intent is restricted to a single mail app package. If that app is absent,
                // startActivity throws and the generic catch shows the no-email toast.
                emailIntent.setPackage("com.google.android.gm")
                try {
                    startActivity(emailIntent)
                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        getString(R.string.no_email_client),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            } else {
                if (rating.rating.toInt() == 5) {
                    if (reviewInfo != null) {
                        // The completion listener marks the review as shown whatever the outcome,
                        // since the review flow does not report whether the user actually rated.
                        val flow = reviewManager.launchReviewFlow(this, reviewInfo!!)
                        flow.addOnCompleteListener { _ ->
                            PrefStore.putString(
                                this,
                                "reviewedDialog",
                                "1"
                            )
                        }
                    } else {
                        // This path does not set reviewedDialog, so later back presses keep
                        // offering the rate dialog until it is cancelled or a rating is recorded.
                        openPlayStore()
                    }
                } else {
                    Toast.makeText(this, "Please give rating", Toast.LENGTH_SHORT).show()
                }
            }

        }

        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        tvCancel.setOnClickListener {
            alert.dismiss()
            // Cancelling sets rateDialogCancelled, which makes later back presses go straight to the
            // exit dialog.
            OverlayState.rateDialogCancelled = true
        }
        alert.show()
    }


}
