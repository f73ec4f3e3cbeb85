/*
 * Runs a three-page onboarding pager, then sends the user to the next screen based on which
 * permissions are already granted. onCreate inflates the layout. setupViews then sets the pager
 * adapter, attaches the dot indicator and starts a 500 ms polling loop on the handler, and
 * bindClickListeners wires Next and Skip. That loop keeps Skip and Next visibility in step with
 * the current page until onDestroy removes it. Both buttons end in openNextScreen, which checks
 * overlay permission and this app's accessibility service and then replaces this activity.
 */
package com.obvolor.smart.auto.scroll.app.accessibility.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obvolor.smart.auto.scroll.app.accessibility.R
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import onboarding.OnBoardingFragmentOne
import onboarding.OnBoardingFragmentThree
import onboarding.OnBoardingFragmentTwo

class OnBoardingScreenActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * updateRunnable runs on that thread.
     */
    private val handler = Handler()
    /**
     * Assigned in setupViews before its first post. onDestroy reads it, so setupViews must have
     * run first.
     */
    private lateinit var updateRunnable: Runnable

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Caches views by resource id. Only non-null results are stored, so an id that is missing from
     * the layout is looked up again on every call. Entries live as long as the activity.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * Goes to the overlay screen only when both checks fail. For example, overlay granted but
     * accessibility off still goes to the dashboard. finish() keeps onboarding out of the back
     * stack. Settings.canDrawOverlays exists only from API 23, hence the M gate.
     */
    private fun openNextScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasOverlayPermission() && !isAccessibilityEnabled(this)) {
                // Neither overlay nor accessibility is enabled
                val intent = Intent(this, OverlayPermissionScreenActivity::class.java)
                startActivity(intent)
                finish()

            } else {
                // At least one of overlay or accessibility is enabled, go to dashboard
                val intent = Intent(this, DashboardScreenActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun bindClickListeners() {
        (findCachedView(R.id.btnNext) as Button).setOnClickListener(this)
        (findCachedView(R.id.tvSkip) as TextView).setOnClickListener(this)
    }

    /**
     * Reads the global ACCESSIBILITY_ENABLED flag, treating a missing setting as 0. When the flag
     * is 1, it scans ENABLED_ACCESSIBILITY_SERVICES for "package/canonical class name", ignoring
     * case. For example, "a/b.C:<package>/<class>" fails on its first token and matches on its
     * second.
     */
    private fun isAccessibilityEnabled(context: Context): Boolean {
        val expectedServiceName = "${packageName}/${MyAccessibilityService::class.java.canonicalName}"
        val accessibilityEnabled = try {
            Settings.Secure.getInt(
                context.applicationContext.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            0
        }

        // The splitter yields tokens only after setString, which runs only when the setting is
        // non-null.
        val colonSplitter = TextUtils.SimpleStringSplitter(':')

        if (accessibilityEnabled == 1) {
            val settingValue = Settings.Secure.getString(
                context.applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                colonSplitter.setString(settingValue)
                while (colonSplitter.hasNext()) {
                    val accessibilityService = colonSplitter.next()
                    if (accessibilityService.equals(expectedServiceName, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }
    /**
     * Positions 0..2 map to the three fragments, and getCount() must stay at 3 to match. Any other
     * position falls back to the first fragment.
     */
    private class OnBoardingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> return OnBoardingFragmentOne()
                1 -> return OnBoardingFragmentTwo()
                2 -> return OnBoardingFragmentThree()
                else -> OnBoardingFragmentOne()
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }

    /**
     * setupViews attaches the dot indicator only after this, so the pager already has its adapter
     * at that point.
     */
    private fun setupViewPager() {
        val adapter = OnBoardingPagerAdapter(supportFragmentManager)
        (findCachedView(R.id.viewPager) as ViewPager).adapter = adapter
    }

    private fun updateButtons() {
        val viewPager = (findCachedView(R.id.viewPager) as ViewPager)
        // Index 2 is the third and last page. For example, on page 1 Skip is visible and Next is
        // invisible.
        if (viewPager.currentItem == 2) {
            (findCachedView(R.id.tvSkip) as TextView).visibility = View.INVISIBLE
            (findCachedView(R.id.btnNext) as Button).visibility = View.VISIBLE
        } else {
            (findCachedView(R.id.tvSkip) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.btnNext) as Button).visibility = View.INVISIBLE
        }

        // Re-posting makes this check repeat every 500 ms until onDestroy removes it.
        handler.postDelayed(updateRunnable, 500)
    }

    override fun onDestroy() {
        // Removing the callback breaks the repost chain in updateButtons, so the loop stops with
        // the activity.
        handler.removeCallbacks(updateRunnable)
        super.onDestroy()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                val viewPager = (findCachedView(R.id.viewPager) as ViewPager)
                // On the last page Next leaves onboarding. Otherwise it scrolls forward one page,
                // for example from 0 to 1.
                if (viewPager.currentItem == 2) {
                    openNextScreen()
                } else {
                    viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                }
            }

            R.id.tvSkip -> {
                openNextScreen()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupViews and bindClickListeners, because findCachedView
        // looks views up in it and their casts need non-null views.
        setContentView(R.layout.activity_on_boarding_screen)

        window.statusBarColor = ContextCompat.getColor(this, R.color.statusBarColor)

      setupViews()

        bindClickListeners()
    }

    private fun setupViews() {
        // The first run is 500 ms away, so for that half second the buttons keep the visibility
        // set in the layout.
        updateRunnable = Runnable {
            // Call the updateButtons method here
            updateButtons()
        }
        handler.postDelayed(updateRunnable, 500)
        setupViewPager()
        (findCachedView(R.id.worm_dots_indicator) as WormDotsIndicator).setViewPager((findCachedView(R.id.viewPager) as ViewPager))
    }

    private fun hasOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(this)
    }

}
