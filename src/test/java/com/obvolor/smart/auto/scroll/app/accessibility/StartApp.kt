/*
 * Launches the app as the launcher would, by resolving the manifest's MAIN/LAUNCHER activity
 * through the package manager. It takes that activity through its full start-up, lets posted
 * main-looper work run, then prints the class names and every non-blank text in visible views.
 */
package com.obvolor.smart.auto.scroll.app.accessibility

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start under Robolectric: opens the manifest's launcher activity, as Android would
 * after creating AutoScrollApplication, and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Fails with a NullPointerException if the manifest declares no launcher activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Started ${activity.javaClass.simpleName} in ${context.javaClass.simpleName}; it shows:")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // An invisible or gone view ends the walk for its whole subtree, even for children that
        // are themselves visible.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
