/*
 * Robolectric tests for the dashboard. Before each test, both grants are held and the five default
 * packages are installed. The tests cover the speed field and the start/stop service button, the
 * list of chosen apps and their overlay switches, premium hiding the banner ad, the how-to-use
 * dialog, and the status broadcast that sets the button label. They also cover the back button,
 * which offers a rating dialog only when com.android.vending is installed and the user has not
 * rated, and otherwise shows the exit dialog.
 */
package com.obvolor.smart.auto.scroll.app.accessibility

import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.overlay.OverlayState
import app.overlay.PrefStore
import com.ads.narayan.ads.bannerAds.NarayanBannerAdView
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.PKG
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.app
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.idle
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.install
import com.obvolor.smart.auto.scroll.app.accessibility.TestSupport.nextActivity
import com.obvolor.smart.auto.scroll.app.accessibility.activity.DashboardScreenActivity
import com.obvolor.smart.auto.scroll.app.accessibility.service.ForegroundService
import com.obvolor.smart.auto.scroll.app.accessibility.service.MyAccessibilityService
import com.willy.ratingbar.ScaleRatingBar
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The dashboard: speed and service button, app list, dialogs, status broadcasts. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * The packages the dashboard is expected to choose by default. chosenApps and overlayPackages
     * must match this list exactly and in this order.
     */
    private val defaults = listOf(
        "com.google.android.youtube", "com.instagram.android", "com.facebook.katana",
        "com.zhiliaoapp.musically", "com.reddit.frontpage"
    )

    @Before
    fun setUp() {
        TestSupport.resetState()
        TestSupport.grant(overlay = true, accessibility = true)
        // The defaults are installed without the launchable flag, yet they still appear on the
        // dashboard.
        defaults.forEach { install(it) }
    }

    private fun open(): ActivityController<DashboardScreenActivity> =
        Robolectric.buildActivity(DashboardScreenActivity::class.java).setup()

    private fun serviceButton(activity: DashboardScreenActivity) = activity.findViewById<Button>(R.id.btnStartService)

    /**
     * The text is set before the click because the button reads the field at the moment it is
     * pressed.
     */
    private fun pressStart(activity: DashboardScreenActivity, seconds: String) {
        activity.findViewById<EditText>(R.id.etInputNumbers).setText(seconds)
        serviceButton(activity).performClick()
    }

    @Test
    fun serviceButtonStartsWithFiveSecondsOrMoreAndStopsARunningService() {
        val activity = open().get()
        // Accessibility is turned on after the dashboard was created.
        val accessibility = Robolectric.setupService(MyAccessibilityService::class.java)
        // 7 is at least 5, so ForegroundService starts, the label flips to "Stop Service", and
        // scrollSpeed and both flags are updated.
        pressStart(activity, "7")
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("Stop Service", serviceButton(activity).text.toString())
        assertEquals("7", OverlayState.scrollSpeed)
        assertTrue(OverlayState.serviceStarted && OverlayState.autoScroll)

        // ActivityManager is made to report ForegroundService as running, so the next press takes
        // the stop branch.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, ForegroundService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        // Starting auto scroll gives the accessibility service a timer. The assertNull that
        // follows shows that stopping clears it.
        accessibility.startAutoScroll()
        serviceButton(activity).performClick()
        assertNull(accessibility.timer)
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("Start Service", serviceButton(activity).text.toString())
        assertFalse(OverlayState.serviceStarted || OverlayState.autoScroll)
    }

    @Test
    fun serviceButtonOnlyTellsTheUserUnderFiveSecondsOrWhenEmpty() {
        val activity = open().get()
        // "4" is below the 5-second floor, so a toast is shown and nothing starts.
        pressStart(activity, "4")
        assertEquals("Enter at least 5 seconds for Auto Scrolling", ShadowToast.getTextOfLatestToast())
        // An empty field produces a different toast.
        pressStart(activity, "")
        assertEquals("Please enter a number for Auto Scrolling", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedService)
        // Neither rejected press changes scrollSpeed from its default of "25" or changes the
        // button label.
        assertEquals("25", OverlayState.scrollSpeed)
        assertEquals("Start Service", serviceButton(activity).text.toString())
    }

    @Test
    fun speedFieldKeepsDigitsOnlyAndAtMostThree() {
        val filter = DashboardScreenActivity.DigitsInputFilter()
        // Letters are dropped, so "1a2" becomes "12".
        assertEquals("12", filter.filter("1a2", 0, 3, SpannableStringBuilder(""), 0, 0).toString())
        // The destination already holds three digits, so an insertion at the end is rejected with
        // an empty result.
        assertEquals("", filter.filter("4", 0, 1, SpannableStringBuilder("123"), 3, 3).toString())
        // Twelve digits typed into an empty field are cut to the first three.
        assertEquals("123", filter.filter("123456789012", 0, 12, SpannableStringBuilder(""), 0, 0).toString())
        val field = open().get().findViewById<EditText>(R.id.etInputNumbers)
        field.setText("")
        "9x876".forEach { field.append(it.toString()) }
        assertEquals("987", field.text.toString())
    }

    @Test
    fun appListShowsTheDefaultsTogglesOverlayAndDropsUninstalledApps() {
        val controller = open()
        val list = controller.get().findViewById<RecyclerView>(R.id.lvSelectedApp)
        // Layout is needed before any row holder can be looked up.
        layOut(list)
        assertEquals(defaults, OverlayState.chosenApps.map { it.appPackageName })
        assertEquals(defaults, OverlayState.overlayPackages)
        assertEquals(5, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Instagram", row.findViewById<TextView>(R.id.tvAppName).text.toString())
        assertTrue(row.findViewById<Switch>(R.id.appSwitch).isChecked)

        // Tapping the row turns isViewVisible off for position 1 and removes that package from
        // overlayPackages.
        row.performClick()
        // Laying out again rebinds the changed row, so the switch read below shows the new state.
        layOut(list)
        assertFalse(OverlayState.chosenApps[1].isViewVisible)
        assertFalse(OverlayState.overlayPackages.contains("com.instagram.android"))
        assertFalse(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Switch>(R.id.appSwitch).isChecked)
        // A second tap turns the overlay for the same row back on.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(OverlayState.chosenApps[1].isViewVisible)
        assertTrue(OverlayState.overlayPackages.contains("com.instagram.android"))

        shadowOf(app.packageManager).removePackage("com.reddit.frontpage")
        controller.pause().resume()
        assertEquals(defaults.dropLast(1), OverlayState.chosenApps.map { it.appPackageName })
        // overlayPackages is compared as a set, so only membership is checked after the toggles,
        // not order.
        assertEquals(defaults.dropLast(1).toSet(), OverlayState.overlayPackages.toSet())
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 2000)
    }

    @Test
    fun premiumHidesBannerAndPremiumEntry() {
        val controller = open()
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.findViewById<NarayanBannerAdView>(R.id.adBannerView).visibility)
        // The premium flag is read on resume, so the pause/resume below is what hides the banner
        // and the premium entry.
        OverlayState.premium = true
        controller.pause().resume()
        assertEquals(View.GONE, activity.findViewById<NarayanBannerAdView>(R.id.adBannerView).visibility)
        assertEquals(View.GONE, activity.findViewById<LinearLayout>(R.id.btnPremium).visibility)
    }

    @Test
    fun howToUseDialogOpensAndCloses() {
        val activity = open().get()
        activity.findViewById<TextView>(R.id.btnHowToUse).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dialog's own close button dismisses it.
        dialog.findViewById<TextView>(R.id.btnClose).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun statusBroadcastSetsTheButtonLabelUntilTheDashboardIsDestroyed() {
        val controller = open()
        val activity = controller.get()
        // The button label follows the "data_key" extra of an "ACTION_NAME" broadcast. Idling
        // delivers the broadcast.
        app.sendBroadcast(Intent("ACTION_NAME").putExtra("data_key", "Start Service"))
        idle()
        assertEquals("Start Service", serviceButton(activity).text.toString())
        // The panel's close button is pressed over another app, while the dashboard is stopped.
        controller.pause().stop()
        // The receiver still updates the label while the dashboard is stopped.
        app.sendBroadcast(Intent("ACTION_NAME").putExtra("data_key", "Stop Service"))
        idle()
        assertEquals("Stop Service", serviceButton(activity).text.toString())
        controller.destroy()
        // After destroy the receiver is gone, so the label keeps its last value.
        app.sendBroadcast(Intent("ACTION_NAME").putExtra("data_key", "Start Service"))
        idle()
        assertEquals("Stop Service", serviceButton(activity).text.toString())
    }

    private fun rateDialog(activity: DashboardScreenActivity): AlertDialog {
        // Back opens the rating dialog only when it is offered. The newest AlertDialog is taken as
        // that dialog.
        activity.onBackPressed()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Test
    fun backOffersRatingWithThePlayStoreUntilRatedOrCancelled() {
        // Installing com.android.vending is what makes back offer a rating.
        install("com.android.vending")
        val activity = open().get()
        val rate = rateDialog(activity)
        assertTrue(rate.isShowing)
        rate.findViewById<TextView>(R.id.tvCancel).performClick()
        assertFalse(rate.isShowing)
        // Cancelling records rateDialogCancelled, so the next back press shows the exit dialog
        // instead.
        assertTrue(OverlayState.rateDialogCancelled)

        activity.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertFalse(exit is AlertDialog)
        // The exit dialog is a plain Dialog. No closes it, and Yes on a new one finishes the
        // dashboard.
        exit.findViewById<TextView>(R.id.btnNo).performClick()
        assertFalse(exit.isShowing)
        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnYes).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backGoesStraightToExitWithoutThePlayStoreOrOnceRated() {
        val activity = open().get()
        activity.onBackPressed()
        // Without com.android.vending, back shows the exit dialog and no AlertDialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        install("com.android.vending")
        // Saving reviewedDialog as "1" counts as rated, so even with com.android.vending
        // installed, back skips the rating dialog.
        PrefStore.putString(activity, "reviewedDialog", "1")
        // Clearing the recorded dialogs makes the assertNull below apply only to this back press.
        ShadowDialog.reset()
        activity.onBackPressed()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun ratingFacesTextsAndWhereEachRatingLeads() {
        install("com.android.vending")
        val activity = open().get()
        // One to three stars share the oh_no texts, and four or five share the we_like_you_too
        // texts. Each rating has its own face drawable.
        val faces = mapOf(
            1 to Triple(R.drawable.ic_face_one_star, R.string.oh_no, R.string.please_give_us_some_feedback),
            2 to Triple(R.drawable.ic_face_two_star, R.string.oh_no, R.string.please_give_us_some_feedback),
            3 to Triple(R.drawable.ic_face_three_star, R.string.oh_no, R.string.please_give_us_some_feedback),
            4 to Triple(R.drawable.ic_face_four_star, R.string.we_like_you_too, R.string.thanks_for_feedback),
            5 to Triple(R.drawable.ic_face_five_star, R.string.we_like_you_too, R.string.thanks_for_feedback)
        )
        var dialog = rateDialog(activity)
        for ((stars, expected) in faces) {
            // Setting the rating updates the face and both texts straight away, without tapping
            // Rate.
            dialog.findViewById<ScaleRatingBar>(R.id.srbRate).rating = stars.toFloat()
            val face = dialog.findViewById<ImageView>(R.id.ivFaceImage).drawable
            assertEquals(expected.first, shadowOf(face).createdFromResId)
            assertEquals(activity.getString(expected.second), dialog.findViewById<TextView>(R.id.tvExpression).text.toString())
            assertEquals(activity.getString(expected.third), dialog.findViewById<TextView>(R.id.tvFeedbackTitle).text.toString())
        }

        // 0 stars: only asks for a rating.
        dialog.findViewById<ScaleRatingBar>(R.id.srbRate).rating = 0f
        // With 0 stars, Rate only shows a toast and starts nothing.
        dialog.findViewById<AppCompatButton>(R.id.btnRate).performClick()
        assertEquals("Please give rating", ShadowToast.getTextOfLatestToast())
        assertNull(nextActivity())

        // 5 stars before the review flow answered: the store page.
        dialog = rateDialog(activity)
        dialog.findViewById<ScaleRatingBar>(R.id.srbRate).rating = 5f
        dialog.findViewById<AppCompatButton>(R.id.btnRate).performClick()
        // Five stars opens the market details URI for this package.
        assertEquals("market://details?id=$PKG", nextActivity()!!.dataString)

        // 1 to 4 stars: feedback mail, and the dashboard counts as rated.
        dialog = rateDialog(activity)
        dialog.findViewById<ScaleRatingBar>(R.id.srbRate).rating = 3f
        dialog.findViewById<AppCompatButton>(R.id.btnRate).performClick()
        val mail = nextActivity()!!
        // Three stars sends feedback mail with the feedback subject and stores reviewedDialog as
        // "1".
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(activity.getString(R.string.feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("1", PrefStore.getString(activity, "reviewedDialog"))
        // Once rated, back shows the exit dialog and no longer offers a rating.
        activity.onBackPressed()
        assertFalse(ShadowDialog.getLatestDialog() is AlertDialog)
    }
}
